/*
 * Fragment that lists the news items held in the static HomeAppActivity.newsArrayList. It builds a
 * NewsAdapter over that shared list when its view is created and again each time it becomes the
 * visible page. It keeps no copy of its own, so it shows whatever the list holds at those moments.
 */
package example.alsadek.com.parentsadekapp.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import example.alsadek.com.parentsadekapp.Adapters.NewsAdapter;
import example.alsadek.com.parentsadekapp.R;

public class NewsActivity extends Fragment {
    public static ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUserVisibleHint(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView=inflater.inflate(R.layout.news_activity,container,false);
        listView=rootView.findViewById(R.id.newsList);

        NewsAdapter adapter=new NewsAdapter(HomeAppActivity.context,HomeAppActivity.newsArrayList);
        listView.setAdapter(adapter);
        Log.d("DDDD",""+HomeAppActivity.newsArrayList.size());
        return rootView;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Rebuilding the adapter here picks up items added to the shared list since the view was
        // created.
        if(menuVisible) {
            NewsAdapter adapter=new NewsAdapter(HomeAppActivity.context,HomeAppActivity.newsArrayList);
            listView.setAdapter(adapter);
        }
    }
}
