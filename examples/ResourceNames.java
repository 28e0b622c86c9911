import d.a.e_2;
import d.a.g_2;
import d.a.h;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * A caller of the library: finds the class and constant that hold each id on the command line
 * (decimal, or hex with 0x). The tables' comments say a name is found from its value by a map.
 */
public class ResourceNames {
    public static void main(String[] args) throws IllegalAccessException {
        Map<Integer, String> names = new HashMap<>();
        for (Class<?> table : new Class<?>[] {e_2.class, g_2.class, h.class}) {
            for (Field field : table.getFields()) {
                // A value held by two fields keeps the name put last.
                names.put(field.getInt(null), table.getSimpleName() + "." + field.getName());
            }
        }
        for (String arg : args) {
            boolean hex = arg.startsWith("0x") || arg.startsWith("0X");
            // Unsigned parsing lets hex ids up to 0xFFFFFFFF fit an int; input that cannot be
            // parsed throws and ends the run.
            int id = hex ? Integer.parseUnsignedInt(arg.substring(2), 16) : Integer.parseInt(arg);
            String name = names.get(id);
            System.out.println(arg + ": " + (name != null ? name : "no resource has this id"));
        }
    }
}
