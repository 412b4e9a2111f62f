// Stand-in for the in-app messaging SDK's check of a campaign's kind by its enum number, under the
// name the code gives it.
package common.support.runtime.helpers.internal.enums;

public final class EnumHelper {
    private EnumHelper() {
    }

    public static boolean isSame(Enum<?> value, int ordinal) {
        return value != null && value.ordinal() == ordinal;
    }
}
