/*
 * Checks every nested kind class of R except styleable, requiring each id to have top byte 0x7f
 * and the same type byte as the first field read, and no two names in a kind to share an id. It
 * also pins the exact list of kinds, and collects every fault before one assertion.
 */
package com.google.android.gms;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import org.junit.Test;

/** Job 1: a resource's id by kind and name, read through R's nested classes. */
public class ResourceIdTest {

	@Test
	public void eachKindMapsNamesToIdsOfOneTypeByte() throws IllegalAccessException {
		TreeSet<String> kinds = new TreeSet<>();
		List<String> faults = new ArrayList<>();
		for (Class<?> kind : R.class.getDeclaredClasses()) {
			kinds.add(kind.getSimpleName());
			if (kind == R.styleable.class) {
				continue;
			}
			Map<Integer, String> names = new HashMap<>();
			// -1 marks "not yet set", since a type byte is 0 to 255.
			int type = -1;
			for (Field field : kind.getDeclaredFields()) {
				String name = kind.getSimpleName() + "." + field.getName();
				int id = field.getInt(null);
				if (type < 0) {
					// For example, 0x7f040012 gives type 0x04; >>> binds tighter than &.
					type = id >>> 16 & 0xff;
				}
				if (id >>> 24 != 0x7f || (id >>> 16 & 0xff) != type) {
					faults.add(String.format("%s = 0x%08x is not 0x7f%02xnnnn", name, id, type));
				}
				// Only names within this kind are compared, since the map is rebuilt per kind.
				String other = names.put(id, name);
				if (other != null) {
					faults.add(String.format("%s and %s share 0x%08x", other, name, id));
				}
			}
		}
		assertEquals("[anim, attr, bool, color, dimen, drawable, id, integer, layout, menu, string, style, styleable]",
				kinds.toString());
		assertEquals(List.of(), faults);
	}
}
