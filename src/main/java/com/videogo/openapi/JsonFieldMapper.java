/*
 * Maps between annotated bean fields and JSON or form data by reflection. getFieldInfo collects
 * the declared fields of a class and its superclasses and caches the list by class name. fromJson
 * copies JSON values into JsonField-annotated fields, converting each by field type, and
 * toFormParams reads FormField-annotated fields into key/value pairs. A failure on one field is
 * logged and that field is skipped, so the bad value leaves it unchanged instead of aborting the
 * mapping.
 */
package com.videogo.openapi;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import com.videogo.openapi.annotation.FormField;
import com.videogo.openapi.annotation.JsonField;
import com.videogo.util.AppLog;

public class JsonFieldMapper {

	/**
	 * The cache is keyed by fully qualified class name and is never cleared, so later lookups for
	 * a class reuse the first scan.
	 */
	private static Map<String, FieldInfo> cache = new HashMap<String, FieldInfo>();
	public static final String TAG = JsonFieldMapper.class.getSimpleName();

	public static class FieldInfo {
		public List<Field> fields;
	}

	public static class FormParam {
		String key;
		Object value;

		public FormParam(String key, Object value) {
			this.key = key;
			// dates are sent as formatted strings
			if (value instanceof Date) {
				// A fresh formatter is built for each parameter, and its pattern gives millisecond
				// precision in the default time zone.
				final SimpleDateFormat dateFormat = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss.SSS");
				this.value = dateFormat.format((Date) value);
			} else {
				this.value = value;
			}
		}
	}

	public static FieldInfo getFieldInfo(Class<?> clazz) {
		FieldInfo fieldInfo = cache.get(clazz.getName());
		if (fieldInfo == null) {
			fieldInfo = new FieldInfo();
			fieldInfo.fields = collectFields(clazz);
			cache.put(clazz.getName(), fieldInfo);
		}
		return fieldInfo;
	}

	public static void fromJson(JSONObject jsonObject, Object bean) {
		final FieldInfo fieldInfo = getFieldInfo(bean.getClass());
		for (Field field : fieldInfo.fields) {
			final JsonField jsonField = field.getAnnotation(JsonField.class);
			// Fields without a JsonField name are ignored, and keys that are absent or null in the
			// JSON leave the bean field untouched.
			if (jsonField == null || TextUtils.isEmpty(jsonField.name())) {
				continue;
			}

			final String name = jsonField.name();

			if (jsonObject.has(name) && !jsonObject.isNull(name)) {
				field.setAccessible(true);
				try {
					// Exact type checks choose the opt getter, and opt methods coerce, so a
					// numeric string such as "12" fills an int field with 12.
					if (field.getType() == String.class) {
						field.set(bean, jsonObject.optString(name));
					} else if (field.getType() == int.class
							|| field.getType() == Integer.class) {
						field.set(bean, jsonObject.optInt(name));
					} else if (field.getType() == long.class
							|| field.getType() == Long.class) {
						field.set(bean, jsonObject.optLong(name));
					} else if (field.getType() == double.class
							|| field.getType() == Double.class) {
						field.set(bean, jsonObject.optDouble(name));
					} else if (field.getType() == boolean.class
							|| field.getType() == Boolean.class) {
						field.set(bean, jsonObject.optBoolean(name));
					} else if (field.getType() == short.class
							|| field.getType() == Short.class) {
						// Shorts are read as int and then narrowed, so 70000 becomes 4464.
						field.set(bean, (short) jsonObject.optInt(name));
					} else if (field.getType().getAnnotation(
							JsonField.class) != null) {
						// nested annotated type: map the sub-object recursively
						Object value = field.getType().newInstance();
						fromJson(jsonObject.optJSONObject(name), value);
						field.set(bean, value);
					} else {
						// Any other type receives the raw JSON value, and a type mismatch makes
						// set throw, which the catch below logs.
						AppLog.warn(TAG,field.getName()+" "+field.toString());
						field.set(bean, jsonObject.opt(name));
					}
				} catch (Exception e) {
					AppLog.error(TAG, e.getMessage(), e);
				}
			}
		}
	}

	public static List<FormParam> toFormParams(Object bean) {
		List<FormParam> results = new ArrayList<FormParam>();

		final FieldInfo fieldInfo = getFieldInfo(bean.getClass());

		for (Field field : fieldInfo.fields) {
			final FormField formField = field.getAnnotation(FormField.class);
			// name takes precedence over value, and a field with neither, or with no FormField at
			// all, is skipped.
			final String name = formField == null ? null
					: TextUtils.isEmpty(formField.name()) ? formField.value() : formField.name();
			if (TextUtils.isEmpty(name)) {
				continue;
			}

			field.setAccessible(true);
			try {
				Object value = field.get(bean);

				// A null field produces no parameter at all rather than an empty one.
				if (value == null) {
					continue;
				} else if (value instanceof Iterable) {

					Iterable<?> iterable = (Iterable<?>) value;

					int i = 0;

					// collections become indexed keys: name[0], name[1], ...
					for (Object item : iterable) {
						// For example, a list [a, b] under ids yields ids[0]=a and ids[1]=b, while
						// an empty iterable adds nothing.
						results.add(new FormParam(name + "[" + i + "]", item));
						i++;
					}
				} else {
					results.add(new FormParam(name, value));
				}
			} catch (Exception e) {
				AppLog.error(TAG, e.getMessage(), e);
			}
		}

		return results;
	}

	// declared fields of the class and all its superclasses
	private final static List<Field> collectFields(Class<?> clazz) {
		// The class's own fields come first, followed by each superclass's in turn.
		List<Field> fields = new ArrayList<Field>();
		for (Field field : clazz.getDeclaredFields()) {
			fields.add(field);
		}

		Class<?> parentClass = clazz.getSuperclass();

		if (parentClass != null) {
			fields.addAll(collectFields(parentClass));
		}

		return fields;
	}
}
