/*
 * Shows one student's grades for a chosen semester as a table grouped by course, with a total and
 * a grade band. The spinner lists Platform.semesters. When the device reports a connection,
 * creation and picking an available semester start GETClASSCOURS, and its onPostExecute starts
 * GetStudentGrades, so courses are fetched before the grades for selectedSemester. Both tasks post
 * to the server through ServiceHandler, parse a JSON array, and replace coursArrayList or grades
 * on the main thread. getMarkses joins the two lists into Marks groups of Materiel rows and fills
 * the total and result views. FamilyDayAdapter then lays those groups out as rows of the
 * TableFixHeaders table.
 */
package example.alsadek.com.parentsadekapp.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import example.alsadek.com.parentsadekapp.Connection.ConnectionDetector;
import example.alsadek.com.parentsadekapp.Connection.ServiceHandler;
import example.alsadek.com.parentsadekapp.Object.Cours;
import example.alsadek.com.parentsadekapp.Object.Degrees;
import example.alsadek.com.parentsadekapp.Object.Grade;
import example.alsadek.com.parentsadekapp.Object.Semester;
import example.alsadek.com.parentsadekapp.R;
import example.alsadek.com.parentsadekapp.Spinner.NiceSpinner;
import example.alsadek.com.parentsadekapp.TableHeaders.BaseTableAdapter;
import example.alsadek.com.parentsadekapp.TableHeaders.TableFixHeaders;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GradesActivity extends AppCompatActivity {
    TableFixHeaders tableFixHeaders;
    /**
     * Grades of the selected semester, replaced whole by GetStudentGrades.onPostExecute; while it
     * is empty getMarkses builds only one empty group and leaves the total and result views
     * untouched.
     */
    ArrayList<Grade> grades = new ArrayList<>();
    private LinearLayout linlaHeaderProgress;
    NiceSpinner nice_spinner;
    List<String> dataset;
    String periode = "";
    TextView studentTxt,totalTxt, resultTxt, evalTxt, resToatlTxt;
    /**
     * Courses of the student's section; replaced only when GETClASSCOURS gets a non-empty list, so
     * a failed or empty answer keeps the earlier courses.
     */
    ArrayList<Cours> coursArrayList = new ArrayList<>();
     /**
      * Groups last built by getMarkses; this is the list handed to the table adapter.
      */
     ArrayList<Marks> markses;
     /**
      * Semester id sent as idSemster; it stays 1 until the spinner picks a semester and is then
      * that entry's id, not its spinner position.
      */
     int selectedSemester = 1;
    LinearLayout linear;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grade);
        linlaHeaderProgress = findViewById(R.id.linlaHeaderProgress);
        linear = findViewById(R.id.line1);
        linear.setVisibility(View.INVISIBLE);
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(v -> onBackPressed());

        evalTxt = findViewById(R.id.evalTxt);
        resultTxt = findViewById(R.id.rsultTxt);
        studentTxt = findViewById(R.id.semsterTxt);
        totalTxt = findViewById(R.id.totalTxt);
        resToatlTxt = findViewById(R.id.totalRsultTxt);
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/TheSans-Bold.otf");

        studentTxt.setTypeface(myTypeface);
        grades = new ArrayList<Grade>();
        markses = new ArrayList<>();
        tableFixHeaders = findViewById(R.id.table);

        resultTxt.setVisibility(View.VISIBLE);
        evalTxt.setVisibility(View.VISIBLE);
        totalTxt.setVisibility(View.VISIBLE);
        resToatlTxt.setVisibility(View.VISIBLE);
        linear.setVisibility(View.VISIBLE);
        nice_spinner = findViewById(R.id.gradesSpinner);
        // fillSemester keeps Platform.semesters order, so spinner position i is semester i; the
        // listener below relies on this to index Platform.semesters by position.
        ArrayList<String> semesterNames = fillSemester();
        dataset = semesterNames;
        nice_spinner.attachDataSource(semesterNames);
        studentTxt.setText(LoginActivity.selectedStudent.getName());
        nice_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                periode = dataset.get(position);
                selectedSemester = Platform.semesters.get(position).getId();
                // Only a semester whose available flag is the string "1" is loaded; any other
                // value shows a dialog and leaves the table and views as they were.
                if (Platform.semesters.get(position).getAvailable().equals("1")) {
                    // getMarkses still works on the previous semester's lists and writes its total
                    // and result; the lines below clear those views so old figures are not shown
                    // while the new data loads.
                    markses = getMarkses();

                    resultTxt.setText("");
                    evalTxt.setText("");
                    totalTxt.setText("");
                    resultTxt.setText("");
                    resToatlTxt.setText("");

                    resultTxt.setVisibility(View.VISIBLE);
                    evalTxt.setVisibility(View.VISIBLE);
                    totalTxt.setVisibility(View.VISIBLE);
                    resToatlTxt.setVisibility(View.VISIBLE);
                    linear.setVisibility(View.VISIBLE);
                    ConnectionDetector connectionDetector = new ConnectionDetector(GradesActivity.this);
                    // Without a connection nothing is fetched and the cleared views stay empty.
                    if (connectionDetector.isConnectingToInternet())
                        new GETClASSCOURS().execute();
                } else {
                    // The dialog says the marks for this term are not out yet; its OK button only
                    // closes it.
                    new AlertDialog.Builder(GradesActivity.this)
                            .setMessage(" يرجى المحاولة لاحقاً، العلامات لهذا السعي لم تصدر بعد.")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })

                            .show();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // First load, using the starting semester id; GETClASSCOURS chains into GetStudentGrades.
        ConnectionDetector connectionDetector = new ConnectionDetector(GradesActivity.this);
        if (connectionDetector.isConnectingToInternet())
            new GETClASSCOURS().execute();
    }

    ArrayList<String> fillSemester() {
        // An empty Platform.semesters gives an empty spinner, so onItemSelected is never reached
        // with a position.
        ArrayList<String> smst = new ArrayList<>();
        for (Semester semester : Platform.semesters) {
            smst.add(semester.getName());
        }

        return smst;
    }

    /**
     * One table row. data holds max grade, grade and name in that order; the adapter reads
     * data[column + 1], so fixed column -1 shows the max grade, column 0 the grade and column 1
     * the name.
     */
    private class Materiel {
        private final String[] data;

        private Materiel(String maxRange, String rate, String title) {
            data = new String[]{maxRange, rate, title};
        }

    }

    /**
     * A group shown as one header row followed by its Materiel entries; getFamilyView shows name
     * in the fixed column, total in column 0 and maxGrade in column 1.
     */
    private class Marks {

        private String name,total,maxGrade;


        private List<Materiel> list;


        /**
         * getMarkses passes a parent course's max grade as title and its name as maxGrade, so its
         * header row reads max grade, blank, name in the same column order as the entries.
         */
        Marks(String title,String total ,String maxGrade) {
            this.name = title;
            this.total = total;
            this.maxGrade = maxGrade;
            list = new ArrayList<>();

        }

        public void setName(String name) {
            this.name = name;
        }

        public void setList(List<Materiel> list) {
            this.list = list;
        }

        /**
         * Counts entries only; the adapter adds one row for the group header.
         */
        public int size() {
            return list.size();
        }

        public Materiel get(int index) {
            return list.get(index);
        }

        public String getName() {
            return name;
        }

        public List<Materiel> getList() {
            return list;
        }
    }

    // The first group holds standalone courses; each parent course gets its own group of sub-courses.
    private ArrayList<Marks> getMarkses() {
        // Group 0 is added first in every case and collects the standalone courses; its header row
        // shows three empty strings.
        ArrayList<Marks> ms = new ArrayList<Marks>();
        ms.add(new Marks("", "", ""));
        if (grades.size() != 0) {
            double total = 0;
            double maxGrade = 0;
            // Index for the next parent group; it grows only after a parent course, so parent
            // groups follow the parents' order in coursArrayList.
            int k = 1;
            for (Cours cours : coursArrayList) {
                // Standalone course: no parts and no parent. Its max grade is added only when a
                // matching grade exists, and once per matching grade, so two grades for one course
                // count its max twice.
                if (cours.getNbOfPart() == 0 && cours.getIdCourParent() == 0) {

                    for (Grade grade : grades) {
                        if (grade.getIdCour() == cours.getId()) {
                            ms.get(0).list.add(new Materiel("" + cours.getMaxGrade(), "" + grade.getGrade(), cours.getName()));
                            total = total + grade.getGrade();
                            maxGrade = maxGrade + cours.getMaxGrade();
                        }
                    }
                } else if (cours.getIdCourParent() == 0 && cours.getNbOfPart() != 0) {
                    maxGrade = maxGrade + cours.getMaxGrade();
                    ms.add(k, new Marks( "" + cours.getMaxGrade(),"",cours.getName()));
                    // Sub-courses are found by scanning the whole list again for this parent id;
                    // their grades add to total but their own max grades do not, since the
                    // parent's max was already added.
                    for (Cours cours1 : coursArrayList) {
                        if(cours1.getIdCourParent() == cours.getId()){
                            for (Grade grade : grades) {
                                if (grade.getIdCour() == cours1.getId()) {
                                    ms.get(k).list.add(new Materiel( "" + cours1.getMaxGrade(), "" + grade.getGrade(),cours1.getName()));
                                    total = total + grade.getGrade();
                                }
                            }
                        }


                    }

                    k++;
                }

            }
            String ted;
            // Scales the total to 20. Example: total 34.5 of maxGrade 40 gives 34.5 * 20 / 40 =
            // 17.25, shown as "34.50/40.0" over "17.25/20". With maxGrade 0 the double division
            // yields infinity or NaN rather than throwing.
            double pec = total * 20 / maxGrade;
            ted = String.format("%.2f", total) + "/" + maxGrade + "\n" + String.format("%.2f", pec) + "/20";
            resToatlTxt.setText(ted);
            // Both bounds are inclusive; if ranges overlap the last matching entry of
            // Platform.degrees wins, and if none matches the result view keeps its earlier text.
            for (Degrees degrees : Platform.degrees) {
                if (degrees.getFrom() <= pec && pec <= degrees.getTo()) {
                    resultTxt.setText(degrees.getName());
                }
            }
        }
        return ms;
    }

    /**
     * Loads the section's courses, then starts GetStudentGrades from onPostExecute; the progress
     * view shown here is hidden by that task, or by this one when offline.
     */
    class GETClASSCOURS extends AsyncTask<String, Integer, String> {
        /**
         * Filled on the worker thread and read in onPostExecute; it stays empty if the call or
         * parsing fails.
         */
        ArrayList<Cours> co = new ArrayList<>();
        Boolean error = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            linlaHeaderProgress.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... args) {
            publishProgress(2);
            co = new ArrayList<>();
            List<NameValuePair> lstNameValuePair = new ArrayList<>();
            try {
                // The section id of LoginActivity.selectedStudent is the only parameter; the
                // answer is read from its COURS array.
                lstNameValuePair.add(new BasicNameValuePair("section", LoginActivity.selectedStudent.getIdSection() + ""));

                ServiceHandler sh = new ServiceHandler();
                String json = sh.makeServiceCall(Platform.URL_CLASS_COURS, 2, lstNameValuePair);
                Log.e("aaa ", "> " + ServiceHandler.url);
                Log.d("Create Response: ", "> " + json);
                if (json != null) {
                    try {

                        JSONObject jObjRslts = new JSONObject(json);
                        // A missing key throws JSONException, caught below; courses parsed before
                        // the bad entry are already in co, so a bad entry cuts the list short
                        // instead of emptying it.
                        JSONArray cours = jObjRslts.getJSONArray("COURS");

                        for (int i = 0; i < cours.length(); i++) {
                            JSONObject cour = (JSONObject) cours.get(i);
                            Cours course = new Cours();
                            course.setId(cour.getInt("id"));
                            course.setName(cour.getString("name"));
                            course.setSection(cour.getString("section"));
                            course.setIdSection(cour.getInt("sectionId"));
                            course.setMaxGrade(cour.getDouble("maxGrade"));
                            course.setNbOfPart(cour.getInt("nbOfPart"));
                            course.setTeacherId(cour.getInt("idTeacher"));
                            course.setIdClass(cour.getInt("idClass"));
                            course.setIdCourParent(cour.getInt("idCoursParent"));
                            co.add(course);
                        }

                        publishProgress(85);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.e("JSON Data", "Didn't receive any data from server!");
                }

            } catch (Exception e) {
                // Any other exception, such as from the network call, leaves co with whatever was
                // added before it.
                error = true;
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            ConnectionDetector connectionDetector = new ConnectionDetector(GradesActivity.this);
            // The grades task starts before coursArrayList is replaced below, but its
            // onPostExecute can only run after this method returns on the main thread, so it sees
            // the new courses.
            if (connectionDetector.isConnectingToInternet())
                new GetStudentGrades().execute();
            else
                linlaHeaderProgress.setVisibility(View.GONE);
            // An empty result keeps the previous courses. getMarkses is called here only for its
            // effect on the total and result views; its groups are discarded.
            if (co.size() > 0) {
                coursArrayList = co;
                getMarkses();

            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }

    /**
     * Loads one student's grades for selectedSemester, then rebuilds the groups and gives the
     * table a new adapter.
     */
    class GetStudentGrades extends AsyncTask<String, Integer, String> {
        Boolean error = false;
        ArrayList<Grade> gr = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {
            publishProgress(2);
            // The grades are read into this task's own list, which replaces grades on the main
            // thread, so entries from an earlier response are not mixed into the new list.
            gr = new ArrayList<>();
            markses = new ArrayList<>();
            List<NameValuePair> lstNameValuePair = new ArrayList<>();
            try {
                // selectedSemester is read when doInBackground runs on the worker thread; the
                // answer is read from the GRADE array.
                lstNameValuePair.add(new BasicNameValuePair("idSemster", selectedSemester + ""));
                lstNameValuePair.add(new BasicNameValuePair("idStudent", LoginActivity.selectedStudent.getId() + ""));
                lstNameValuePair.add(new BasicNameValuePair("isTotalGrade", "1"));

                ServiceHandler sh = new ServiceHandler();
                String json = sh.makeServiceCall(Platform.URL_GRADES, 2, lstNameValuePair);
                Log.e("aaa ", "> " + ServiceHandler.url);
                Log.d("Create Response: ", "> " + json);
                if (json != null) {
                    try {

                        JSONObject jObjRslts = new JSONObject(json);
                        JSONArray rslts = jObjRslts.getJSONArray("GRADE");

                        // Each entry needs all seven fields; the first missing one stops parsing,
                        // keeping the grades read before it in gr.
                        for (int i = 0; i < rslts.length(); i++) {
                            JSONObject jsonObject = (JSONObject) rslts.get(i);
                            Grade grade = new Grade();
                            grade.setId(jsonObject.getInt("id"));
                            grade.setIdSemester(jsonObject.getInt("idSemester"));
                            grade.setIdCour(jsonObject.getInt("idCours"));
                            grade.setIdStudent(jsonObject.getInt("idStudent"));
                            grade.setGrade(jsonObject.getDouble("grade"));
                            grade.setDate(jsonObject.getString("gradeDate"));
                            grade.setIdTeacher(jsonObject.getInt("idTeacher"));
                            gr.add(grade);
                        }

                        publishProgress(85);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.e("JSON Data", "Didn't receive any data from server!");
                }

            } catch (Exception e) {
                error = true;
            }


            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // grades must be replaced before getMarkses, which joins it with coursArrayList.
            grades = gr;
            markses = getMarkses();
            tableFixHeaders.setAdapter(new FamilyDayAdapter(GradesActivity.this, markses));
            linlaHeaderProgress.setVisibility(View.GONE);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }

    /**
     * Maps the Marks groups onto flat row numbers: each group's header row, then its entries. Row
     * -1 is the column header row and column -1 the fixed first column, both told apart in
     * getItemViewType.
     */
    public class FamilyDayAdapter extends BaseTableAdapter {

        private final String[] headers = {"العلامة القصوى", "العلامة", "المادة"};
        /**
         * Widths in dp for columns -1, 0 and 1, chosen once from the screen size bucket.
         */
        private final int[] widths = getScreenSize(GradesActivity.this);
        private final float density;
        private ArrayList<Marks> familys;

        FamilyDayAdapter(Context context, ArrayList<Marks> familys) {
            this.familys = familys;
            density = context.getResources().getDisplayMetrics().density;
        }

        @Override
        public int getRowCount() {
            // one group row per group, then one row per entry
            int rows = 0;
            for (Marks marks : familys)
                rows += marks.size() + 1;
            return rows;
        }

        @Override
        public int getColumnCount() {
            // Two scrolling columns, grade and name; the max grade sits in fixed column -1, which
            // this count leaves out.
            return 2;
        }

        @Override
        public View getView(int row, int column, View convertView, ViewGroup parent) {
            final View view;
            // The five cases match the types getItemViewType returns and getViewTypeCount reports;
            // each type inflates its own layout.
            switch (getItemViewType(row, column)) {
                case 0:
                    view = getFirstHeader(convertView, parent);
                    break;
                case 1:
                    view = getHeader(column, convertView, parent);
                    break;
                case 2:
                    view = getFirstBody(row, column, convertView, parent);
                    break;
                case 3:
                    view = getBody(row, column, convertView, parent);
                    break;
                case 4:
                    view = getFamilyView(row, column, convertView, parent);
                    break;
                default:
                    throw new RuntimeException("wtf?");
            }
            return view;
        }

        private View getFirstHeader(View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                LayoutInflater inflater = getLayoutInflater();
                view = inflater.inflate(R.layout.item_table_header_first, parent, false);



            }
            ((TextView) view.findViewById(android.R.id.text1)).setText(headers[0]);
            return view;
        }

        private View getHeader(int column, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                LayoutInflater inflater = getLayoutInflater();
                view = inflater.inflate(R.layout.item_table_header, parent, false);
            }
            ((TextView) view.findViewById(android.R.id.text1)).setText(headers[column + 1]);
            return view;
        }

        private View getFirstBody(int row, int column, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                LayoutInflater inflater = getLayoutInflater();
                view = inflater.inflate(R.layout.item_table_first, parent, false);
            }

            // Stripes alternate on the flat row number, which counts group header rows too.
            view.setBackgroundResource(row % 2 == 0 ? R.drawable.bg_table_color1 : R.drawable.bg_table_color2);
            ((TextView) view.findViewById(android.R.id.text1)).setText(getMateriel(row).data[column + 1]);
            return view;
        }

        private View getBody(int row, int column, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                LayoutInflater inflater = getLayoutInflater();
                view = inflater.inflate(R.layout.item_table, parent, false);
            }

            view.setBackgroundResource(row % 2 == 0 ? R.drawable.bg_table_color1 : R.drawable.bg_table_color2);
            ((TextView) view.findViewById(android.R.id.text1)).setText(getMateriel(row).data[column + 1]);
            return view;
        }

        private View getFamilyView(int row, int column, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                LayoutInflater inflater = getLayoutInflater();
                view = inflater.inflate(R.layout.item_table_family, parent, false);
            }
            String s;
            // For parent groups name holds the max grade and maxGrade the course name; for group 0
            // all three are empty.
            if (column == -1)
                s = getFamily(row).name;
            else if (column == 0)
                s = getFamily(row).total;
            else
                s = getFamily(row).maxGrade;
            ((TextView) view.findViewById(android.R.id.text1)).setText(s);
            return view;
        }

        @Override
        public int getWidth(int column) {
            // column + 1 maps -1..1 onto widths[0..2]; density turns dp into pixels, e.g. 90 dp at
            // density 2.0 gives 180 px.
            return Math.round(widths[column + 1] * density);
        }

        @Override
        public int getHeight(int row) {
            int height;
            if (row == -1) {
                height = 35;
            } else {
                // Header row 35 dp, group rows 25 dp, entry rows 45 dp, all scaled by density.
                height = isFamily(row) ? 25 : 45;
            }
            return Math.round(height * density);
        }

        @Override
        public int getItemViewType(int row, int column) {
            int type;
            if (row == -1 && column == -1) {
                type = 0;
            } else if (row == -1) {
                type = 1;
            } else if (isFamily(row)) {
                type = 4;
            } else if (column == -1) {
                type = 2;
            } else {
                type = 3;
            }
            return type;
        }

        @Override
        public int getViewTypeCount() {
            return 5;
        }

        // A row is a group header when it lands exactly on the start of a group.
        private boolean isFamily(int row) {
            // Example with groups of 3 and 2 entries: row 4 gives 4 - 4 = 0, a group row; row 5
            // gives 1, then 1 - 3 = -2, an entry. Row 0 skips the loop and is group 0's header.
            boolean isFamily = false;
            int remainder = row;
            int index = 0;

            while (remainder > 0) {
                remainder -= familys.get(index).size() + 1;
                index++;
            }

            if (remainder == 0) {
                isFamily = true;
            }

            return isFamily;
        }

        private Marks getFamily(int row) {
            int remainder = row;
            int index = 0;

            // Unlike isFamily this loop also runs at remainder 0 and stops after the last group.
            // Row 4 with groups of 3 and 2: 4 - 4 = 0, 0 - 3 = -3, index 2, and the decrement
            // gives group 1.
            while (remainder >= 0 && index < familys.size()) {
                remainder -= familys.get(index).size() + 1;
                index++;
            }

            index--;

            return familys.get(index);
        }

        private Materiel getMateriel(int row) {
            int remainder = row;
            int index = 0;

            while (remainder > 0) {
                remainder -= familys.get(index).size() + 1;
                index++;
            }

            index--;

            // For an entry row the loop ends with remainder between -size and -1 of the group it
            // stopped in, so remainder + size is the entry offset. Row 6 with groups of 3 and 2: 6
            // - 4 = 2, 2 - 3 = -1, group 1, offset -1 + 2 = 1.
            return familys.get(index).get(remainder + familys.get(index).size());
        }
    }


    @Override
    public void onBackPressed() {
        // Closes the activity directly; the back image's click listener also calls this method.
        finish();
    }

    public static int[] getScreenSize(Context context) {
        // Only the size bucket bits of screenLayout are compared; each array gives dp widths for
        // the fixed, grade and name columns.
        int laySize = context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;

        switch (laySize) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                return new int[]{110, 65, 65};
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                return new int[]{120, 90, 90};
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                return new int[]{120, 200, 120};
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
            case Configuration.SCREENLAYOUT_SIZE_MASK:
                return new int[]{200, 200, 200};
            default:
                // An undefined or unlisted bucket gets 100 dp for each column.
                return new int[]{100, 100, 100};
        }

    }
}
