/*
 * Groups the static ExamMaterialActivity.coursArrayList into parents and children for an
 * expandable list, so that list must be filled before getData is called. The first pass adds each
 * course whose parent id is 0 as a key with an empty list. The second pass appends every other
 * course to the key whose id equals its parent id. Only one level is built, so a course whose
 * parent is itself a child is not attached anywhere. For example, A (id 3, parent 0), B (parent 3)
 * and C (parent set to B's id) give {A: [B]}.
 */
package example.alsadek.com.parentsadekapp.Adapters;

import android.util.Log;

import example.alsadek.com.parentsadekapp.Activity.ExamMaterialActivity;
import example.alsadek.com.parentsadekapp.Object.Cours;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpandableListDataPump {


    public static HashMap<Cours, List<Cours>> getData() {

        // A HashMap does not keep insertion order, so groups may come back in a different order
        // from coursArrayList.
        HashMap<Cours, List<Cours>> expandableListDetail = new HashMap<Cours, List<Cours>>();

        for (Cours coursTemp : ExamMaterialActivity.coursArrayList) {
            Log.d("FFF" , "" + coursTemp.getIdCourParent());
            if (coursTemp.getIdCourParent() == 0 ) {
                expandableListDetail.put(coursTemp, new ArrayList<Cours>());
            }
        }

        for (Cours cours : ExamMaterialActivity.coursArrayList) {
            if (cours.getIdCourParent() != 0) {
                for (Map.Entry<Cours, List<Cours>> entry : expandableListDetail.entrySet()) {
                    if (entry.getKey().getId() == cours.getIdCourParent()) {
                        System.out.println(entry.getKey().getId() + "/" + entry.getValue());
                        entry.getValue().add(cours);
                        // Stops at the first key with that id, so a child is added to only one
                        // group.
                        break;
                    }
                }
            }
        }

        for (Map.Entry<Cours, List<Cours>> entry : expandableListDetail.entrySet()) {
            Log.d("AAA" , "" + entry.getKey().getId());
        }

        return expandableListDetail;
    }

}
