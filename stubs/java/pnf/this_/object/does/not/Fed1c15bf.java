// Stand-in for the protector's guard class pnf.this_.object.does.not.Fed1c15bf: called on paths that
// never run (this == null, 0 != 0); each hook does nothing.
package pnf.this_.object.does.not;

public final class Fed1c15bf {
    private Fed1c15bf() {
    }

    public static void access$0() {
    }
}
