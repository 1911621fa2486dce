/*
 * The school server's replacement (a stand-in, not the school's PHP server): the endpoints that the
 * app calls under https://school.example/phpAlSadek/..., answered from the data below and the
 * request's parameters, over HTTPS on 127.0.0.1:443, and the activities' pictures over HTTP on
 * 127.0.0.1:80. stubs/hosts maps school.example to 127.0.0.1; the certificate is made at build
 * time (target/test.p12, the JVM's trust store as well).
 */
package schoolserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

public class SchoolServer extends RunListener {

    /** Surefire's listener (pom.xml): the server starts before the first test, outside Robolectric. */
    @Override
    public void testRunStarted(Description description) throws Exception {
        start();
    }


    static final String ROOT = "/phpAlSadek/";
    static String appVersion = "1.5";

    // The school's data: one parent with two children in different sections and classes.
    static final List<Map<String, Object>> USERS = list(
            row("id", "7", "username", "parent", "password", "1234", "idParent", 3));
    static final List<Map<String, Object>> STUDENTS = list(
            row("id", 11, "name", "ليلى", "idSection", 1, "idClass", 101, "idParent", 3),
            row("id", 12, "name", "علي", "idSection", 2, "idClass", 102, "idParent", 3),
            row("id", 13, "name", "رامي", "idSection", 1, "idClass", 101, "idParent", 4));
    static final List<Map<String, Object>> SEMESTERS = list(
            row("id", 1, "name", "الفصل الأول", "available", "1"),
            row("id", 2, "name", "الفصل الثاني", "available", "0"));
    static final List<Map<String, Object>> DEGREES = list(
            row("id", 1, "description", "راسب", "minGrade", 0, "maxGrade", 9.99),
            row("id", 2, "description", "مقبول", "minGrade", 10, "maxGrade", 13.99),
            row("id", 3, "description", "جيد", "minGrade", 14, "maxGrade", 16.99),
            row("id", 4, "description", "ممتاز", "minGrade", 17, "maxGrade", 20));
    static final List<Map<String, Object>> COURSES = list(
            course(1, "رياضيات", 1, 20, 0, 0), course(2, "اللغة العربية", 1, 40, 2, 0),
            course(3, "قراءة", 1, 20, 0, 2), course(4, "تعبير", 1, 20, 0, 2),
            course(5, "علوم", 1, 20, 0, 0), course(6, "انكليزي", 2, 20, 0, 0),
            course(7, "تاريخ", 2, 20, 0, 0));
    // Total grades: one per graded course and semester; a parent course is graded through its parts.
    static final List<Map<String, Object>> GRADES = list(
            grade(1, 1, 11, 1, 15), grade(3, 1, 11, 3, 14),
            grade(4, 1, 11, 4, 16), grade(5, 1, 11, 5, 18), grade(6, 1, 12, 6, 12),
            grade(7, 1, 12, 7, 17), grade(8, 2, 11, 1, 19));
    static final List<Map<String, Object>> FEES = list(
            row("class", "الصف الأول", "value", 1500000), row("class", "الصف الثاني", "value", 1750000));
    static final List<Map<String, Object>> EXAMS = list(
            row("id", 1, "content", "الفصل الأول والثاني", "cours", "رياضيات", "idClass", 101, "idCours", 1),
            row("id", 2, "content", "النصوص من 1 إلى 5", "cours", "قراءة", "idClass", 101, "idCours", 3),
            row("id", 3, "content", "الجهاز الهضمي", "cours", "علوم", "idClass", 101, "idCours", 5),
            row("id", 4, "content", "Unit 1 - 3", "cours", "انكليزي", "idClass", 102, "idCours", 6));
    static final List<Map<String, Object>> PERIODS = list(
            row("id", 1, "groupName", "الفترة الأولى"), row("id", 2, "groupName", "الفترة الثانية"));
    static final List<Map<String, Object>> PERIOD_EXAMS = list(
            row("id", 1, "content", "رياضيات", "date", "2027-01-10", "hours", "08:00", "period", 1),
            row("id", 2, "content", "علوم", "date", "2027-01-12", "hours", "08:00", "period", 1),
            row("id", 3, "content", "اللغة العربية", "date", "2027-03-05", "hours", "09:00", "period", 2));
    static final List<Map<String, Object>> DAYS = list(
            row("id", 1, "name", "الاثنين"), row("id", 2, "name", "الثلاثاء"), row("id", 3, "name", "الأربعاء"));
    static final List<Map<String, Object>> BREAKS = list(
            row("ID", 1, "idDAy", 1, "idGroup", 1, "groupName", "الحلقة الأولى", "firstBreak", "09:30", "secondBreak", "11:30"),
            row("ID", 2, "idDAy", 1, "idGroup", 2, "groupName", "الحلقة الثانية", "firstBreak", "10:00", "secondBreak", ""),
            row("ID", 3, "idDAy", 2, "idGroup", 1, "groupName", "الحلقة الأولى", "firstBreak", "09:45", "secondBreak", "11:45"));
    static final List<Map<String, Object>> PROGRAM = list(
            row("idClass", 101, "day", 1, "nb", 1, "cours", "رياضيات"), row("idClass", 101, "day", 1, "nb", 2, "cours", "قراءة"),
            row("idClass", 101, "day", 1, "nb", 3, "cours", "علوم"), row("idClass", 101, "day", 2, "nb", 1, "cours", "تعبير"),
            row("idClass", 101, "day", 2, "nb", 2, "cours", "رياضيات"), row("idClass", 102, "day", 1, "nb", 1, "cours", "انكليزي"),
            row("idClass", 102, "day", 1, "nb", 2, "cours", "تاريخ"));
    static final List<Map<String, Object>> NEWS = list(
            row("id", 1, "title", "بداية العام الدراسي", "news", "يبدأ العام الدراسي يوم الاثنين.", "date", "2026-09-14", "enable", 1),
            row("id", 2, "title", "اجتماع الأهل", "news", "اجتماع الأهل يوم الخميس الساعة الرابعة.", "date", "2026-10-01", "enable", 1));
    static final List<Map<String, Object>> ACTIVITIES = list(
            row("id", 1, "title", "رحلة مدرسية", "short_desc", "رحلة إلى المتحف الوطني.", "images", list(row("url", "activity.png"))),
            row("id", 2, "title", "معرض العلوم", "short_desc", "مشاريع التلاميذ في العلوم.", "images", list(row("url", "activity.png"))),
            row("id", 3, "title", "يوم الرياضة", "short_desc", "سباقات في ملعب المدرسة.", "images", list()));

    /** Starts both servers. */
    public static void start() throws Exception {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        // Conscrypt, as for the app under Robolectric: once Robolectric puts it first among the
        // JVM's providers, the JDK's own TLS server no longer completes a handshake
        SSLContext ssl = SSLContext.getInstance("TLS", org.conscrypt.Conscrypt.newProvider());
        ssl.init(keys.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext(ROOT, SchoolServer::answer);
        https.start();
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        http.createContext(ROOT + "AlSadekApp/", exchange ->
                send(exchange, "image/png", Files.readAllBytes(Paths.get("stubs", "schoolserver", Paths.get(exchange.getRequestURI().getPath()).getFileName().toString()))));
        http.start();
    }

    static void answer(HttpExchange exchange) throws java.io.IOException {
        Map<String, String> p = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), p);
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        String path = exchange.getRequestURI().getPath().substring(ROOT.length());
        Map<String, Object> reply = new LinkedHashMap<>();
        switch (path) {
            case "ParentSadekApp/GetSemesters.php": reply.put("SEMESTERS", SEMESTERS); break;
            case "ParentSadekApp/GetDegrees.php": reply.put("DEGREES", DEGREES); break;
            case "ParentSadekApp/GetNews.php": reply.put("NEWS", NEWS); break;
            case "ParentSadekApp/Activities.php": reply.put("ACTIVITIES", ACTIVITIES); break;
            case "ParentSadekApp/fees.php": reply.put("RES", FEES); break;
            case "DesktopSadekApp/group_class.php": reply.put("RES", PERIODS); break;
            case "DesktopSadekApp/days.php": reply.put("RES", DAYS); break;
            case "AlSadekApp/GetDayBreaks.php": reply.put("BREAK", BREAKS); break;
            case "ParentSadekApp/GetClassCourse.php":
                reply.put("COURS", where(COURSES, r -> eq(r, "sectionId", p.get("section"))));
                break;
            case "ParentSadekApp/GetStudentCoursGrade.php":
                reply.put("GRADE", where(GRADES, r -> eq(r, "idSemester", p.get("idSemster")) && eq(r, "idStudent", p.get("idStudent"))));
                break;
            case "AlSadekApp/cours_exam.php":
                reply.put("RES", where(EXAMS, r -> eq(r, "idClass", p.get("idClass")) && (!p.containsKey("idCours") || eq(r, "idCours", p.get("idCours")))));
                break;
            case "AlSadekApp/cours_exam_period.php":
                reply.put("RES", where(PERIOD_EXAMS, r -> eq(r, "period", p.get("idClass"))));
                break;
            case "DesktopSadekApp/daily_program.php":
                reply.put("RES", where(PROGRAM, r -> eq(r, "idClass", p.get("idClass")) && eq(r, "day", p.get("day"))));
                break;
            case "ParentSadekApp/LoginParent.php": {
                List<Map<String, Object>> user = where(USERS, r -> eq(r, "username", p.get("username")) && eq(r, "password", p.get("password")));
                reply.put("USER", user);
                reply.put("STUDENTS", user.isEmpty() ? list() : where(STUDENTS, r -> eq(r, "idParent", user.get(0).get("idParent").toString())));
                break;
            }
            case "ParentSadekApp/verifyPassword.php": {
                List<Map<String, Object>> user = where(USERS, r -> eq(r, "id", p.get("idUser")));
                int res = 0;
                if (!user.isEmpty() && !eq(user.get(0), "password", p.get("oldPass")))
                    res = 2;
                else if (!user.isEmpty() && p.get("PASS") != null && !p.get("PASS").isEmpty()) {
                    user.get(0).put("password", p.get("PASS"));
                    res = 1;
                }
                reply.put("RES", list(row("res", res)));
                break;
            }
            case "ParentSadekApp/checkForUpdate.php": {
                boolean newer = p.get("version") != null && Double.parseDouble(appVersion) > Double.parseDouble(p.get("version"));
                reply.put("RES", list(row("res", newer ? 1 : 0)));
                break;
            }
            default:
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
        }
        send(exchange, "application/json; charset=utf-8", json(reply).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, String type, byte[] body) throws java.io.IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static void parse(String form, Map<String, String> into) {
        if (form == null || form.isEmpty())
            return;
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    static boolean eq(Map<String, Object> row, String key, String value) {
        return value != null && String.valueOf(row.get(key)).equals(value);
    }

    static List<Map<String, Object>> where(List<Map<String, Object>> rows, Predicate<Map<String, Object>> test) {
        return rows.stream().filter(test).collect(Collectors.toList());
    }

    static String json(Object value) {
        if (value instanceof Map)
            return ((Map<?, ?>) value).entrySet().stream().map(e -> json(e.getKey()) + ":" + json(e.getValue()))
                    .collect(Collectors.joining(",", "{", "}"));
        if (value instanceof List)
            return ((List<?>) value).stream().map(SchoolServer::json).collect(Collectors.joining(",", "[", "]"));
        if (value instanceof String)
            return "\"" + ((String) value).replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
        return String.valueOf(value);
    }

    static Map<String, Object> course(int id, String name, int section, int maxGrade, int parts, int parent) {
        return row("id", id, "name", name, "section", "القسم " + section, "sectionId", section, "maxGrade", maxGrade,
                "nbOfPart", parts, "idTeacher", 20 + id, "idClass", 100 + section, "idCoursParent", parent);
    }

    static Map<String, Object> grade(int id, int semester, int student, int course, double grade) {
        return row("id", id, "idSemester", semester, "idCours", course, "idStudent", student, "grade", grade,
                "gradeDate", "2026-11-0" + semester, "idTeacher", 20 + course);
    }

    static Map<String, Object> row(Object... keysAndValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2)
            row.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return row;
    }

    @SafeVarargs
    static <T> List<T> list(T... items) {
        return new ArrayList<>(List.of(items));
    }
}
