// Stand-in for the protector's guard class pnf.this_.object.does.not.Exist: the calls the
// protector put into every method. started() does nothing; started/enabled are plain flags.
package pnf.this_.object.does.not;

public final class Exist {
    public static int started;
    public static boolean enabled;

    private Exist() {
    }

    public static void started() {
    }
}
