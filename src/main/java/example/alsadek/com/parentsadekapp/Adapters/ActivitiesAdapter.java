/*
 * Fills list rows with an activity's title, its short description and its first picture, loaded
 * over the network by Volley's ImageLoader. The loader comes from the Platform singleton and is
 * looked up again if it is still null. Each inflated row keeps its child views in a ViewHolder
 * stored as the view's tag, so a recycled row skips findViewById and only rebinds its data.
 */
package example.alsadek.com.parentsadekapp.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;

import example.alsadek.com.parentsadekapp.Activity.Platform;
import example.alsadek.com.parentsadekapp.Object.Activity;
import example.alsadek.com.parentsadekapp.Others.RoundedNetworkImageView;
import example.alsadek.com.parentsadekapp.R;

import java.util.ArrayList;

public class ActivitiesAdapter extends ArrayAdapter<Activity> {

    private ImageLoader imageLoader;

    public ActivitiesAdapter(Context context, ArrayList<Activity> activities) {
        // Rows are inflated by getView from activities_list_row, not from the layout passed here.
        super(context, R.layout.news_listview_row, activities);

        imageLoader = Platform.getInstance().getImageLoader();

    }

    private static class ViewHolder {

        TextView titleTxt,bodyTxt;

        RoundedNetworkImageView image;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Get the data item for this position
        Activity activity = getItem(position);

        // Covers the case where the constructor got null from Platform, so rows can still load
        // images once a loader exists.
        if (imageLoader == null)
            imageLoader = Platform.getInstance().getImageLoader();

        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag

        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.activities_list_row, parent, false);

            viewHolder.titleTxt = convertView.findViewById(R.id.titleTxt);
            viewHolder.bodyTxt = convertView.findViewById(R.id.bodyTxt);

            viewHolder.image = convertView.findViewById(R.id.img);

            // The tag is how a recycled convertView hands its holder back in the else branch.
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }



        viewHolder.titleTxt.setText(activity.getTITLE());
        viewHolder.bodyTxt.setText(activity.getShort_desc());

        // An activity without pictures gets no URL, and the view shows no picture.
        viewHolder.image.setImageUrl(activity.getMyImages().isEmpty() ? null : "http://" + Platform.IP + "/AlSadekApp/" + activity.getMyImages().get(0).getUrl(), imageLoader);
        // Set on every bind, so a recycled row shows the loading image until the new URL finishes,
        // and the error image if it fails.
        viewHolder.image.setDefaultImageResId(R.drawable.load_image);
        viewHolder.image.setErrorImageResId(R.drawable.no_img);

        // Return the completed view to render on screen
        return convertView;
    }
}
