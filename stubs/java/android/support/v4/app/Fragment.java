// Stand-in for the support library's android.support.v4.app.Fragment: arouter-compiler 1.5.2
// looks this type up by name whenever it writes an @Autowired helper (the app itself uses AndroidX).
package android.support.v4.app;

public class Fragment {
}
