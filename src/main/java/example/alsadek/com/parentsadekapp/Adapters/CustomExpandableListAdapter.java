/*
 * Feeds an expandable list from a list of Cours groups and a map from each group to its child
 * Cours. Group calls index the title list, and child calls look that group up in the map. Every
 * title must therefore be a key with a non-null list, or getChild and getChildrenCount throw.
 * Groups and children share one row builder that shows the Cours name in text1 of a platform
 * layout.
 */
package example.alsadek.com.parentsadekapp.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import example.alsadek.com.parentsadekapp.Object.Cours;

import java.util.HashMap;
import java.util.List;

/**
 * The courses' names as groups, and the names of their parts as children.
 */
public class CustomExpandableListAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final List<Cours> expandableListTitle;
    /**
     * Keyed by the group Cours objects themselves, so lookups depend on how Cours defines
     * equality.
     */
    private final HashMap<Cours, List<Cours>> expandableListDetail;

    public CustomExpandableListAdapter(Context context, List<Cours> expandableListTitle,
                                       HashMap<Cours, List<Cours>> expandableListDetail) {
        this.context = context;
        this.expandableListTitle = expandableListTitle;
        this.expandableListDetail = expandableListDetail;
    }

    @Override
    public Object getChild(int listPosition, int expandedListPosition) {
        return expandableListDetail.get(expandableListTitle.get(listPosition)).get(expandedListPosition);
    }

    @Override
    public long getChildId(int listPosition, int expandedListPosition) {
        // Ids are only positions and change whenever the data moves, which is why hasStableIds
        // returns false.
        return expandedListPosition;
    }

    @Override
    public View getChildView(int listPosition, int expandedListPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        return row(android.R.layout.simple_list_item_1, (Cours) getChild(listPosition, expandedListPosition), convertView, parent);
    }

    @Override
    public int getChildrenCount(int listPosition) {
        return expandableListDetail.get(expandableListTitle.get(listPosition)).size();
    }

    @Override
    public Object getGroup(int listPosition) {
        return expandableListTitle.get(listPosition);
    }

    @Override
    public int getGroupCount() {
        return expandableListTitle.size();
    }

    @Override
    public long getGroupId(int listPosition) {
        return listPosition;
    }

    @Override
    public View getGroupView(int listPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return row(android.R.layout.simple_expandable_list_item_1, (Cours) getGroup(listPosition), convertView, parent);
    }

    private View row(int layout, Cours cours, View convertView, ViewGroup parent) {
        // Inflates only when no view is recycled; the layout must contain android.R.id.text1,
        // which both platform layouts used here do.
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(cours.getName());
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int listPosition, int expandedListPosition) {
        // Every child row can be tapped.
        return true;
    }
}
