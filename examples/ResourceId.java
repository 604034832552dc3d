import com.google.android.gms.R;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.TreeMap;

/**
 * Looks a resource up in R by kind and name.
 * Run after the build: java -cp target/classes examples/ResourceId.java KIND NAME
 * A resource kind prints the id in hex; "styleable SET" prints each index constant
 * of that attribute set with the attribute id at its index.
 */
public class ResourceId {

	public static void main(String[] args) throws IllegalAccessException {
		if (args.length != 2) {
			System.err.println("usage: ResourceId KIND NAME");
			System.exit(2);
		}
		String kind = args[0];
		String name = args[1];
		for (Class<?> table : R.class.getDeclaredClasses()) {
			if (!table.getSimpleName().equals(kind)) {
				continue;
			}
			Class<?> type = table == R.styleable.class ? int[].class : int.class;
			Field field;
			try {
				field = table.getField(name);
			} catch (NoSuchFieldException e) {
				field = null;
			}
			if (field == null || field.getType() != type) {
				System.err.println("R has no " + kind + " named " + name);
				System.exit(1);
			}
			if (type == int.class) {
				System.out.printf("0x%08x%n", field.getInt(null));
				return;
			}
			int[] ids = (int[]) field.get(null);
			Map<String, Integer> constants = new TreeMap<>();
			for (Field constant : table.getFields()) {
				if (constant.getType() == int.class && constant.getName().startsWith(name + "_")) {
					constants.put(constant.getName(), constant.getInt(null));
				}
			}
			for (Map.Entry<String, Integer> constant : constants.entrySet()) {
				int index = constant.getValue();
				System.out.printf("%s = %d -> 0x%08x%n", constant.getKey(), index, ids[index]);
			}
			return;
		}
		System.err.println("R has no resource kind " + kind);
		System.exit(1);
	}
}
