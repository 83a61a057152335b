/*
 * Both overloads return the modifier bits that reflection reports. The Method overload is chosen
 * at compile time for Method-typed arguments, while the Member overload also accepts fields and
 * constructors and checks for the Method subtype at runtime.
 */
package security.core;

import java.lang.reflect.Member;
import java.lang.reflect.Method;

public class ModifierUtils {

    public static int getModifierFlags(Member member) {
        int modifiers = member.getModifiers();
        if ((modifiers & 0x100) != 0) { // native member

            if (member instanceof Method) {
                Method method = (Method) member;
                if (method.isAnnotationPresent(TypeMarker.class)) {
                }
            }
        }
        return modifiers;
    }

    public static int getModifierFlags(Method method) {
        int modifiers = method.getModifiers();
        // 0x100 is the native modifier
        if ((modifiers & 0x100) != 0 && method.isAnnotationPresent(TypeMarker.class)) {
        }
        return modifiers;
    }
}
