/*
 * Stand-in for libsys_misc.so, the native library that MGApplication loads in its static block
 * (System.loadLibrary("sys_misc")) and whose code com.calnozo.init.Init2.init(Context) calls.
 * The original is a closed protection library; this one only gives the JVM the symbols the app
 * links against, and does nothing in them. Built for the host by build/prepare.sh into target/native.
 * No JNI header is needed: the arguments are passed through untouched.
 */

/* com.calnozo.init.Init2.init(android.content.Context) */
void Java_com_calnozo_init_Init2_init(void *env, void *clazz, void *context) {
    (void) env;
    (void) clazz;
    (void) context;
}
