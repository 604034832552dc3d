/*
 * Reads R.styleable into attribute sets and index constants once per test instance, then checks
 * that each constant indexes inside its set at the matching R.attr id, and that each set's ids
 * rise strictly.
 */
package com.google.android.gms;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;

/** Job 2: an attribute set R.styleable.X and its index constants X_attr. */
public class StyleableTest {

	private final Map<String, int[]> sets = new HashMap<>();
	private final Map<String, Integer> indexes = new HashMap<>();

	public StyleableTest() throws IllegalAccessException {
		for (Field field : R.styleable.class.getDeclaredFields()) {
			// Every field that is not an int[] set is read as an int index.
			if (field.getType() == int[].class) {
				sets.put(field.getName(), (int[]) field.get(null));
			} else {
				indexes.put(field.getName(), field.getInt(null));
			}
		}
	}

	@Test
	public void eachIndexPointsAtItsAttributeInItsSet() throws IllegalAccessException {
		Map<String, Integer> attrs = new HashMap<>();
		for (Field field : R.attr.class.getDeclaredFields()) {
			attrs.put(field.getName(), field.getInt(null));
		}
		List<String> faults = new ArrayList<>();
		for (Map.Entry<String, Integer> constant : indexes.entrySet()) {
			String name = constant.getKey();
			String set = "";
			for (String candidate : sets.keySet()) {
				// The longest matching set wins, so with sets A and A_B the constant A_B_c maps to
				// set A_B and attribute c.
				if (name.startsWith(candidate + "_") && candidate.length() > set.length()) {
					set = candidate;
				}
			}
			if (set.isEmpty()) {
				faults.add(name + " names no attribute set");
				continue;
			}
			// The +1 skips the underscore between set and attribute name.
			String attr = name.substring(set.length() + 1);
			int[] ids = sets.get(set);
			int index = constant.getValue();
			if (index < 0 || index >= ids.length) {
				faults.add(name + " = " + index + " lies outside " + set + "[" + ids.length + "]");
				continue;
			}
			int id = ids[index];
			// Attributes prefixed android_ are not in R.attr, so only their package byte 0x01 is
			// checked.
			boolean right = attr.startsWith("android_") ? id >>> 24 == 0x01
					: attrs.containsKey(attr) && attrs.get(attr) == id;
			if (!right) {
				faults.add(String.format("%s[%s] = 0x%08x is not the id of attr %s", set, name, id, attr));
			}
		}
		assertEquals(List.of(), faults);
	}

	@Test
	public void eachSetIsInAscendingOrder() {
		List<String> faults = new ArrayList<>();
		for (Map.Entry<String, int[]> set : sets.entrySet()) {
			int[] ids = set.getValue();
			// Equal neighbours also fail, and sets of zero or one id pass.
			for (int i = 1; i < ids.length; i++) {
				if (ids[i - 1] >= ids[i]) {
					faults.add(String.format("%s[%d] = 0x%08x is not above 0x%08x", set.getKey(), i, ids[i], ids[i - 1]));
				}
			}
		}
		assertEquals(List.of(), faults);
	}
}
