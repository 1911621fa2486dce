package example.alsadek.com.parentsadekapp.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import example.alsadek.com.parentsadekapp.Object.News;
import example.alsadek.com.parentsadekapp.R;

import java.util.ArrayList;

/**
 * One row per news item, showing its title, body and date.
 */
public class NewsAdapter extends ArrayAdapter<News> {



    public NewsAdapter(Context context, ArrayList<News> news) {
        super(context, R.layout.news_listview_row, news);

    }

    private static class ViewHolder {
        TextView titleTxt,bodyTxt,dateTxt;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Get the data item for this position
        News news = getItem(position);

        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag

        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.news_listview_row, parent, false);

            viewHolder.titleTxt = convertView.findViewById(R.id.titleTxt);
            viewHolder.bodyTxt = convertView.findViewById(R.id.bodyTxt);
            // The date view's id in this layout is date, not dateTxt.
            viewHolder.dateTxt = convertView.findViewById(R.id.date);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // All three texts are set on every bind, so a recycled row shows only the current item's
        // values.
        viewHolder.titleTxt.setText(news.getTitle());
        viewHolder.bodyTxt.setText(news.getBody());
        viewHolder.dateTxt.setText(news.getDate());

        // Return the completed view to render on screen
        return convertView;
    }
}
