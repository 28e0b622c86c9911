/*
 * Tests read three id tables by reflection: idsOf requires public static final int fields and
 * returns their values in order, checkTable also requires shared upper sixteen bits and strictly
 * ascending ids, each table test matches its first id to a named constant, and the last test
 * forbids an id in two tables.
 */
package d.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ResourceIdsTest {
    /**
     * Checks that every field of a table is a public static final int and returns their values in
     * declaration order (HotSpot lists fields in class-file order, which javac keeps as written).
     */
    private static int[] idsOf(Class<?> table) throws IllegalAccessException {
        Field[] fields = table.getDeclaredFields();
        // An empty table fails here, before the table tests read ids[0].
        assertTrue(table.getName() + " holds no ids", fields.length > 0);
        int[] ids = new int[fields.length];
        for (int i = 0; i < fields.length; i++) {
            int modifiers = fields[i].getModifiers();
            assertTrue(fields[i] + " is not public static final", Modifier.isPublic(modifiers)
                    && Modifier.isStatic(modifiers) && Modifier.isFinal(modifiers));
            assertEquals(fields[i] + " is not an int", int.class, fields[i].getType());
            // A null instance is allowed because the check above has already shown the field is
            // static.
            ids[i] = fields[i].getInt(null);
        }
        return ids;
    }

    /** Checks that a table's ids share the given upper sixteen bits and strictly ascend. */
    private static int[] checkTable(Class<?> table, int upperBits) throws IllegalAccessException {
        int[] ids = idsOf(table);
        for (int i = 0; i < ids.length; i++) {
            String id = table.getSimpleName() + " id " + Integer.toHexString(ids[i]);
            // The unsigned shift keeps the result non-negative even when the top bit is set;
            // 0x7F0B0003 >>> 16 gives 0x7F0B.
            assertEquals(id + " has other upper bits", upperBits, ids[i] >>> 16);
            // Strict ascent also rules out a repeated id within one table.
            assertTrue(id + " does not ascend past the id before it", i == 0 || ids[i] > ids[i - 1]);
        }
        return ids;
    }

    @Test
    public void drawableIds() throws Exception {
        int[] ids = checkTable(e_2.class, 0x7F07);
        // A case label must be a constant expression, so this line compiles only while that field
        // has a constant initializer.
        assertTrue(switch (ids[0]) { case e_2.abc_ab_share_pack_mtrl_alpha -> true; default -> false; });
    }

    @Test
    public void layoutIds() throws Exception {
        int[] ids = checkTable(g_2.class, 0x7F0B);
        assertTrue(switch (ids[0]) { case g_2.abc_action_bar_title_item -> true; default -> false; });
    }

    @Test
    public void stringIds() throws Exception {
        int[] ids = checkTable(h.class, 0x7F0E);
        assertTrue(switch (ids[0]) { case h.abc_action_bar_home_description -> true; default -> false; });
    }

    @Test
    public void noIdStandsInTwoClasses() throws Exception {
        Map<Integer, String> owners = new HashMap<>();
        for (Class<?> table : new Class<?>[] {e_2.class, g_2.class, h.class}) {
            for (int id : idsOf(table)) {
                // HashMap.put returns the table that held the id before, so a non-null result
                // means the id was already seen.
                assertNull(id + " is in " + table.getSimpleName() + " too", owners.put(id, table.getSimpleName()));
            }
        }
    }
}
