package driver;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: runs the app in Robolectric, its host here, from the launcher activity that the
 * manifest names, and lets a user drive it as a person would. Actions come one a line from the file
 * named on the command line, or from standard input; after each one, once background work has run
 * to its end, the screen is printed. The driver does the host's part and no more. It is no test:
 * JUnit is only the way into Robolectric's runner ({@link #main}).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class Start {
	/** After an action: the app's time given to timers that come due, and real time given to threads. */
	static final long WAIT_MS = 5000, THREADS_MS = 10000;

	public static void main(String[] args) {
		List<String> seeds = Arrays.asList("--data", "--places", "--devices", "--keep");
		for (int i = 0; i < args.length; i++) {
			if (seeds.contains(args[i]) && i + 1 < args.length) {
				System.setProperty("start." + args[i].substring(2), new File(args[++i]).getAbsolutePath());
			} else if (new File(args[i]).isFile() && System.getProperty("start.actions") == null) {
				System.setProperty("start.actions", new File(args[i]).getAbsolutePath());
			} else {
				System.err.println("usage: ./start [--data FILE] [--places FILE] [--devices FILE] [--keep DIR] [actions-file]");
				System.exit(2);
			}
		}
		Result result = new JUnitCore().run(Start.class);
		for (Failure f : result.getFailures()) {
			System.err.println(f.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/** Starts each stand-in server on 127.0.0.1 with its seed file (null when none is given). */
	static void startStandIns(String data, String places, String devices) throws Exception {
		// stand-ins are started here
		backend.AppServer.start(data == null ? null : new File(data));
		poi.PoiServer.start(places == null ? null : new File(places));
		if (devices != null) cloud.CloudServer.start(new File(devices));
		// the phone's contacts and call log, which the "contact" action fills
		phone.PhoneProvider contacts = Robolectric.setupContentProvider(phone.PhoneProvider.class, android.provider.ContactsContract.AUTHORITY);
		org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(android.provider.CallLog.AUTHORITY, contacts);
	}

	/** An action that can't be done on this screen; the session goes on. */
	static class Refused extends RuntimeException {
		Refused(String message) {
			super(message);
		}
	}

	/** An activity of the back stack; state 0 resumed, 1 paused, 2 stopped. */
	static class Entry {
		ActivityController<? extends Activity> controller;
		Activity activity;
		Intent intent;
		Entry caller;
		int requestCode, state;
		/** Started by "open", from outside the app: its result is printed. */
		boolean opened;
	}

	Application app;
	final List<Entry> stack = new ArrayList<Entry>();
	Intent outside;
	Entry outsideCaller;
	int toastsSeen, logsSeen;
	boolean ended;

	@Test
	public void session() throws Exception {
		// --keep DIR: the app's data folder is kept in DIR from one start to the next, as a phone keeps it.
		// The application is created lazily, so the folder is in place before it starts (Robolectric names it <package>-dataDir).
		Path keep = System.getProperty("start.keep") == null ? null : Paths.get(System.getProperty("start.keep"));
		Path data = keep == null ? null : RuntimeEnvironment.getTempDirectory().createIfNotExists("com.app.dpw-dataDir");
		if (keep != null && Files.isDirectory(keep)) {
			mirror(keep, data);
		}
		startStandIns(System.getProperty("start.data"), System.getProperty("start.places"),
				System.getProperty("start.devices"));
		clock();
		app = RuntimeEnvironment.getApplication();
		launch(Objects.requireNonNull(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()),
				"the manifest names no launcher activity"), -1);
		settle();
		screen();
		String file = System.getProperty("start.actions");
		BufferedReader in = new BufferedReader(file != null ? new FileReader(file, UTF_8)
				: new InputStreamReader(System.in, UTF_8));
		for (String line; !ended && (line = in.readLine()) != null;) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			System.out.println("\n> " + line);
			clock();
			try {
				act(line.split("\\s+"), line);
				settle();
			} catch (Refused e) {
				System.out.println("! " + e.getMessage());
			} catch (Throwable e) {
				for (Throwable t = e; t != null; t = t.getCause()) {
					int n = 0;
					while (n < t.getStackTrace().length && !t.getStackTrace()[n].getClassName().startsWith("driver.")) {
						n++;
					}
					t.setStackTrace(Arrays.copyOf(t.getStackTrace(), n));
				}
				System.out.print("! the app failed: ");
				e.printStackTrace(System.out);
			}
			screen();
		}
		if (keep != null) {
			mirror(data, keep);
		}
	}

	/** The phone's clock, which the platform's widgets read: today's date and time, or later where the start let timers run ahead. */
	static void clock() {
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
	}

	/** Makes folder to a copy of folder from: from's files copied over, the files that from no longer has deleted from to. */
	static void mirror(Path from, Path to) throws IOException {
		try (Stream<Path> old = Files.walk(to)) {
			for (Path p : (Iterable<Path>) old.sorted(Comparator.reverseOrder())::iterator) {
				if (!Files.exists(from.resolve(to.relativize(p).toString()))) {
					Files.delete(p);
				}
			}
		} catch (NoSuchFileException e) {
			// nothing kept yet
		}
		try (Stream<Path> files = Files.walk(from)) {
			for (Path p : (Iterable<Path>) files::iterator) {
				Path q = to.resolve(from.relativize(p).toString());
				if (Files.isDirectory(p)) {
					Files.createDirectories(q);
				} else {
					Files.copy(p, q, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
				}
			}
		}
	}

	void act(String[] w, String line) throws Exception {
		String arg = rest(line, 1);
		switch (w[0]) {
		case "open":
			Intent intent = new Intent().setClassName(app, activityName(w[1]));
			extras(intent, w, 2, false);
			Entry opened = launch(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), -1);
			if (opened != null) {
				opened.opened = true;
			}
			break;
		case "tap":
		case "longtap":
			tap(view(arg, false), w[0].equals("longtap"));
			break;
		case "dialog":
			tap(view(arg, true), false);
			break;
		case "type":
			// type <list id> <n> <field id> <text>, the field of row n; type <id> <field id> <text>, the field inside that view
			View field = view(w[1], false), rows = scrollable(field);
			int at = 2;
			if (!field.onCheckIsTextEditor() && w.length > 3) {
				boolean inRow = (rows instanceof AbsListView || rows instanceof RecyclerView) && w[2].matches("\\d{1,9}");
				at = inRow ? 4 : 3;
				field = find(inRow ? shown(rows, Integer.parseInt(w[2])) : field, w[at - 1]);
			}
			if (!(field instanceof TextView) || !field.onCheckIsTextEditor()) {
				throw new Refused(w[at - 1] + " takes no typing");
			}
			String text = rest(line, at);
			tap(field, false); // a finger puts the cursor there first
			field.requestFocus();
			shadowOf(top().activity).setCurrentFocus(field);
			((TextView) field).setText(text);
			if (field instanceof EditText) {
				((EditText) field).setSelection(text.length());
			}
			break;
		case "item":
		case "longitem":
			View list = scrollable(view(w[1], false));
			if (!(list instanceof AbsListView || list instanceof RecyclerView) || !rest(line, 2).matches("\\d{1,9}")) {
				throw new Refused(w[0] + " <id name of a list> <row number>");
			}
			item(list, Integer.parseInt(rest(line, 2)), w[0].equals("longitem"));
			break;
		case "pull":
		case "end":
			scroll(view(arg, false), w[0].equals("end"));
			break;
		case "swipe":
			swipe(view(w[1], false), rest(line, 2));
			break;
		case "back":
			// back <n>: pressed n times in a row, 300 ms apart, as a person presses twice to leave
			for (int i = arg.matches("[1-9]") ? Integer.parseInt(arg) : 1; i > 0; i--) {
				View top = windows().isEmpty() ? null : windows().get(windows().size() - 1);
				if (top == null) {
					throw new Refused("the app is closed");
				}
				top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
				if (i > 1) {
					pass(300);
					moveActivities();
				}
			}
			break;
		case "answer":
			answer(w);
			break;
		case "shot":
			shot(arg);
			break;
		case "contact":
			contact(w);
			break;
		case "crash":
			// a fault in the app's code: an uncaught exception with that message on one of its threads; its process ends
			Thread crash = new Thread(() -> {
				throw new IllegalStateException(arg);
			}, "crash");
			crash.start();
			crash.join();
			System.out.println("-- the app crashed (IllegalStateException: " + arg + "): its process has ended");
			for (Entry e : stack) {
				e.activity.finish();
			}
			ended = true;
			break;
		default:
			throw new Refused("no action " + w[0] + " (see README, Start)");
		}
	}

	/** contact NAME NUMBER...: the phone's contacts take a contact, as its contacts app keeps one: a raw contact, its name, its numbers. */
	void contact(String[] w) {
		if (w.length < 3) {
			throw new Refused("contact <name> <number> [number ...]");
		}
		android.content.ContentResolver resolver = app.getContentResolver();
		long id = android.content.ContentUris.parseId(resolver.insert(android.provider.ContactsContract.RawContacts.CONTENT_URI,
				new android.content.ContentValues()));
		android.content.ContentValues row = new android.content.ContentValues();
		row.put(android.provider.ContactsContract.Data.RAW_CONTACT_ID, id);
		row.put(android.provider.ContactsContract.Data.MIMETYPE, android.provider.ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
		row.put(android.provider.ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, w[1]);
		resolver.insert(android.provider.ContactsContract.Data.CONTENT_URI, row);
		for (int i = 2; i < w.length; i++) {
			row.put(android.provider.ContactsContract.Data.MIMETYPE, android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
			row.put(android.provider.ContactsContract.CommonDataKinds.Phone.NUMBER, w[i]);
			row.put(android.provider.ContactsContract.CommonDataKinds.Phone.TYPE, android.provider.ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
			resolver.insert(android.provider.ContactsContract.Data.CONTENT_URI, row);
		}
	}

	/** The line after its first n words. */
	static String rest(String line, int n) {
		String[] p = line.split("\\s+", n + 1);
		return p.length > n ? p[n] : "";
	}

	/** key=value words into extras: int, boolean or string; data=<uri> is the intent's data when asked. */
	static boolean extras(Intent intent, String[] w, int from, boolean data) {
		for (int i = from; i < w.length; i++) {
			int eq = w[i].indexOf('=');
			if (eq < 1) {
				throw new Refused("not key=value: " + w[i]);
			}
			String key = w[i].substring(0, eq), value = w[i].substring(eq + 1);
			if (data && key.equals("data")) {
				intent.setData(Uri.parse(value));
			} else if (value.matches("-?\\d{1,9}")) {
				intent.putExtra(key, Integer.parseInt(value));
			} else if (value.equals("true") || value.equals("false")) {
				intent.putExtra(key, Boolean.parseBoolean(value));
			} else {
				intent.putExtra(key, value);
			}
		}
		return w.length > from;
	}

	/** The manifest's activity of that name, full or its last parts. */
	String activityName(String name) throws Exception {
		for (ActivityInfo a : app.getPackageManager().getPackageInfo(app.getPackageName(),
				PackageManager.GET_ACTIVITIES).activities) {
			if (a.name.equals(name) || a.name.endsWith("." + name)) {
				return a.name;
			}
		}
		throw new Refused("no activity " + name + " in the manifest");
	}

	// ---- the back stack: what the system does when the app starts or finishes an activity ----

	Entry top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1);
	}

	/** The entry of the activity started, or null when it is outside the app. */
	Entry launch(Intent intent, int requestCode) throws Exception {
		Entry caller = top();
		ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
		if (info == null) {
			System.out.println("-> outside the app: " + intent);
			if (requestCode >= 0 && caller != null) {
				outside = intent;
				outsideCaller = caller;
				down(caller, 2);
			}
			return null;
		}
		for (Entry old : (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 ? stack : new ArrayList<Entry>()) {
			old.activity.finish();
		}
		Entry e = new Entry();
		e.intent = intent;
		e.requestCode = requestCode;
		e.caller = caller;
		down(caller, 1);
		e.controller = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent).setup();
		e.activity = e.controller.get();
		stack.add(e);
		down(caller, 2);
		return e;
	}

	/** Pauses (1) or stops (2) e, as the system does when another activity covers it. */
	static void down(Entry e, int state) {
		if (e == null) {
			return;
		}
		if (e.state < 1) {
			e.controller.pause();
		}
		if (e.state < 2 && state == 2) {
			e.controller.stop();
		}
		e.state = Math.max(e.state, state);
	}

	/** Brings e back to the front; a result for it is delivered between its start and its resume. */
	static void reenter(Entry e, Runnable result) {
		if (e.state == 2) {
			e.controller.restart();
		}
		result.run();
		if (e.state > 0) {
			e.controller.resume();
		}
		e.state = 0;
	}

	/** Takes finished activities off the stack, handing their results back. */
	boolean sweep() {
		boolean changed = false;
		for (int i = stack.size() - 1; i >= 0; i--) {
			final Entry e = stack.get(i);
			if (!e.activity.isFinishing()) {
				continue;
			}
			changed = true;
			boolean wasTop = e == top();
			stack.remove(i);
			down(e, 1);
			int code = shadowOf(e.activity).getResultCode();
			Intent data = shadowOf(e.activity).getResultIntent();
			if (e.opened && (code != Activity.RESULT_CANCELED || data != null)) {
				// what the app hands back to the outside app that opened it, as "answer" takes it
				StringBuilder given = new StringBuilder("<- to outside the app: result "
						+ (code == Activity.RESULT_OK ? "ok" : code == Activity.RESULT_CANCELED ? "cancel" : String.valueOf(code)));
				if (data != null && data.getData() != null) {
					given.append(" data=").append(data.getData());
				}
				for (String key : data == null || data.getExtras() == null ? new TreeSet<String>() : new TreeSet<String>(data.getExtras().keySet())) {
					given.append(' ').append(key).append('=').append(data.getExtras().get(key));
				}
				System.out.println(given);
			}
			Runnable result = () -> {
				if (e.requestCode >= 0 && stack.contains(e.caller)) {
					shadowOf(e.caller.activity).receiveResult(e.intent, code, data);
				}
			};
			if (wasTop && top() != null) {
				reenter(top(), result);
			} else {
				result.run();
			}
			down(e, 2);
			e.controller.destroy();
		}
		return changed;
	}

	/** Starts what the app asked to start and removes what it finished; true when anything moved. */
	boolean moveActivities() throws Exception {
		ShadowApplication system = shadowOf(app);
		List<IntentForResult> started = new ArrayList<IntentForResult>();
		for (IntentForResult r; (r = system.getNextStartedActivityForResult()) != null;) {
			started.add(0, r);
		}
		system.clearNextStartedActivities();
		for (IntentForResult r : started) {
			launch(r.intent, r.requestCode);
		}
		return sweep() | !started.isEmpty();
	}

	/** The answer of the camera, gallery or picker outside the app that the app started for a result. */
	void answer(String[] w) throws Exception {
		if (w.length < 2 || !w[1].equals("ok") && !w[1].equals("cancel")) {
			throw new Refused("answer ok|cancel [data=<uri>] [key=value ...]");
		}
		if (outside == null || !stack.contains(outsideCaller)) {
			throw new Refused("no activity outside the app waits for an answer");
		}
		final Intent request = outside, data = new Intent();
		final Entry caller = outsideCaller;
		final boolean given = extras(data, w, 2, true);
		final int code = w[1].equals("ok") ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
		// a camera or crop app writes its picture where the request asks (EXTRA_OUTPUT), a file or the app's content uri
		Uri output = request.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
		if (code == Activity.RESULT_OK && output != null && data.getData() != null && "file".equals(data.getData().getScheme())) {
			if ("file".equals(output.getScheme())) {
				new File(output.getPath()).getParentFile().mkdirs();
			}
			try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
				Files.copy(Paths.get(data.getData().getPath()), out);
			}
		}
		outside = null;
		Runnable result = () -> shadowOf(caller.activity).receiveResult(request, code, given ? data : null);
		if (caller == top()) {
			reenter(caller, result);
		} else {
			result.run();
		}
	}

	// ---- background work ----

	static Bitmap frame;

	static ShadowPausedLooper mainLooper() {
		return (ShadowPausedLooper) Shadow.extract(Looper.getMainLooper());
	}

	void settle() throws Exception {
		for (int i = 0; i < 50; i++) {
			idleUntilQuiet();
			if (!moveActivities()) {
				return;
			}
		}
	}

	/** Runs the main looper and draws the windows after each frame until all threads and timers rest. */
	static void idleUntilQuiet() throws InterruptedException {
		ShadowPausedLooper main = mainLooper();
		long waitUntil = SystemClock.uptimeMillis() + WAIT_MS;
		long deadline = System.currentTimeMillis() + THREADS_MS;
		long restSince = System.currentTimeMillis();
		String last = "";
		boolean ran = true;
		while (System.currentTimeMillis() < deadline) {
			ran |= !main.isIdle();
			main.idle();
			if (ran) {
				for (View root : roots()) {
					if (root.getVisibility() == View.VISIBLE && root.getWidth() > 0 && root.getHeight() > 0) {
						ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime",
								SystemClock.uptimeMillis());
						if (frame == null || frame.getWidth() < root.getWidth() || frame.getHeight() < root.getHeight()) {
							frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
						}
						root.draw(new Canvas(frame));
					}
				}
			}
			ran = false;
			String now = threads();
			if (!now.equals(last)) {
				last = now;
				restSince = System.currentTimeMillis();
			} else if (System.currentTimeMillis() - restSince >= 150) {
				long next = main.getNextScheduledTaskTime().toMillis();
				if (next == 0 || next > waitUntil) {
					return;
				}
				main.idleFor(Math.max(0, next - SystemClock.uptimeMillis()), TimeUnit.MILLISECONDS);
				ran = true;
				continue;
			}
			Thread.sleep(10);
		}
	}

	/** Lets ms of the app's time pass, running each task of the main looper at its time. */
	static void pass(long ms) {
		ShadowPausedLooper main = mainLooper();
		long end = SystemClock.uptimeMillis() + ms;
		for (long next; (next = main.getNextScheduledTaskTime().toMillis()) != 0 && next <= end;) {
			main.idleFor(Math.max(0, next - SystemClock.uptimeMillis()), TimeUnit.MILLISECONDS);
		}
		main.idleFor(end - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
	}

	/** Where each thread has been since it last waited, slept or blocked. */
	static final Map<Long, Set<String>> places = new HashMap<Long, Set<String>>();

	/**
	 * What every other thread of the app (and of the stand-ins) is doing, to see when they stop changing. A thread that
	 * only loops round places where it has been without waiting (as the map library's task thread does with no tiles
	 * to load) shows as one that stands still.
	 */
	static String threads() {
		Map<Long, String> all = new TreeMap<Long, String>();
		for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
			StackTraceElement[] s = t.getValue();
			if (t.getKey() != Thread.currentThread() && t.getKey().getThreadGroup() != null
					&& Thread.currentThread().getThreadGroup().parentOf(t.getKey().getThreadGroup())) {
				Thread.State state = t.getKey().getState();
				String at = state + Arrays.toString(Arrays.copyOf(s, Math.min(4, s.length)));
				Set<String> been = places.computeIfAbsent(t.getKey().getId(), id -> new HashSet<String>());
				if (state != Thread.State.RUNNABLE) {
					been.clear();
				}
				all.put(t.getKey().getId(), been.add(at) ? at : "RUNNABLE, round where it has been");
			}
		}
		return all.toString();
	}

	// ---- the screen ----

	static List<View> roots() {
		return new ArrayList<View>(ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews"));
	}

	/** The top activity's window, then each dialog or popup open above it. */
	List<View> windows() {
		List<View> out = new ArrayList<View>();
		if (top() == null) {
			return out;
		}
		View decor = top().activity.getWindow().getDecorView();
		out.add(decor);
		boolean after = false;
		for (View root : roots()) {
			after |= root == decor;
			if (root != decor && root.getVisibility() == View.VISIBLE
					&& type(root) != WindowManager.LayoutParams.TYPE_BASE_APPLICATION
					&& (after || owner(root.getContext()) == top().activity)) {
				out.add(root);
			}
		}
		return out;
	}

	/** A dialog shown in onCreate is added before its activity's window: it is found by its context. */
	static Context owner(Context c) {
		while (c instanceof ContextWrapper && !(c instanceof Activity)) {
			c = ((ContextWrapper) c).getBaseContext();
		}
		return c;
	}

	static int type(View root) {
		return root.getLayoutParams() instanceof WindowManager.LayoutParams
				? ((WindowManager.LayoutParams) root.getLayoutParams()).type : 0;
	}

	void screen() {
		List<View> windows = windows();
		System.out.println(top() == null ? "== the app is closed" : "== " + top().activity.getClass().getName());
		for (View root : windows) {
			if (root != windows.get(0)) {
				String label = "popup";
				for (Dialog d : ShadowDialog.getShownDialogs()) {
					label = d.isShowing() && d.getWindow().getDecorView() == root ? "dialog " + d.getClass().getName() : label;
				}
				System.out.println("-- " + label);
			}
			print(root, "  ");
		}
		if (outside != null) {
			System.out.println("-- waiting for an answer from outside the app: " + outside);
		}
		List<Toast> toasts = shadowOf(app).getShownToasts();
		for (; toastsSeen < toasts.size(); toastsSeen++) {
			Toast t = toasts.get(toastsSeen);
			String text = ReflectionHelpers.getField(shadowOf(t), "text");
			System.out.println("toast: " + (text != null ? text : String.join(" | ", texts(t.getView(), new ArrayList<String>()))));
		}
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		for (; logsSeen < logs.size(); logsSeen++) {
			ShadowLog.LogItem l = logs.get(logsSeen);
			// the host's own lines, not the app's
			if (!Arrays.asList("LifecycleMonitor", "WindowOnBackDispatcher", "SystemFonts", "OverlayConfig")
					.contains(l.tag)) {
				System.out.println("log " + "??VDIWEA".charAt(Math.min(Math.max(l.type, 0), 7)) + "/" + l.tag + ": " + l.msg
						+ (l.throwable != null ? " " + l.throwable : ""));
			}
		}
	}

	/** Each visible view with an id or a text, one a line; a list's rows one a line each. */
	static void print(View v, String indent) {
		boolean list = v instanceof AbsListView || v instanceof RecyclerView;
		String d = describe(v, false);
		if (list) {
			d = (d != null ? d : "- [" + v.getClass().getSimpleName() + "]") + " rows " + count(v);
		}
		if (d != null) {
			System.out.println(indent + d);
			indent += "  ";
		}
		for (View c : children(v)) {
			if (list) {
				List<String> parts = texts(c, new ArrayList<String>());
				int n = v instanceof AbsListView ? ((AbsListView) v).getPositionForView(c)
						: ((RecyclerView) v).getChildAdapterPosition(c);
				System.out.println(indent + "[" + n + "] " + String.join(" | ", parts));
			} else {
				print(c, indent);
			}
		}
	}

	static int count(View list) {
		return list instanceof AbsListView ? ((AbsListView) list).getCount()
				: ((RecyclerView) list).getAdapter() == null ? 0 : ((RecyclerView) list).getAdapter().getItemCount();
	}

	static List<String> texts(View v, List<String> out) {
		String d = v == null ? null : describe(v, true);
		if (d != null) {
			out.add(d);
		}
		for (View c : children(v)) {
			texts(c, out);
		}
		return out;
	}

	/** The children that show: visible and not empty; of a pager, only its current page. */
	static List<View> children(View v) {
		List<View> out = new ArrayList<View>();
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View c = ((ViewGroup) v).getChildAt(i);
			if (c.getVisibility() == View.VISIBLE && c.getWidth() > 0 && c.getHeight() > 0 && !(v instanceof ViewPager
					&& !((ViewPager.LayoutParams) c.getLayoutParams()).isDecor && Math.abs(c.getLeft() - v.getScrollX()) * 2 >= v.getWidth())) {
				out.add(c);
			}
		}
		return out;
	}

	static String idName(View v) {
		try {
			return v.getId() <= 0 ? null : v.getResources().getResourceEntryName(v.getId());
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** id name, kind, text and state of a view; null for one with neither an id of the app nor a text. */
	static String describe(View v, boolean brief) {
		String id = idName(v);
		CharSequence text = v instanceof TextView ? ((TextView) v).getText() : "";
		if (text.length() == 0 && (id == null || v.getId() >>> 24 != 0x7f)) {
			return null;
		}
		StringBuilder s = new StringBuilder(id != null ? id : "-");
		if (!brief) {
			s.append(" [").append(v.getClass().getSimpleName()).append(']');
		}
		if (text.length() > 0) {
			boolean secret = ((TextView) v).getTransformationMethod() instanceof PasswordTransformationMethod;
			s.append(" \"").append(secret ? text.toString().replaceAll(".", "*") : text.toString().replace("\n", "\\n")).append('"');
		} else if (v instanceof EditText && ((EditText) v).getHint() != null) {
			s.append(" hint \"").append(((EditText) v).getHint()).append('"');
		}
		if (v instanceof Checkable) {
			s.append(((Checkable) v).isChecked() ? " checked" : " unchecked");
		}
		if (!v.isEnabled()) {
			s.append(" disabled");
		}
		if (v instanceof ViewPager && ((ViewPager) v).getAdapter() != null) {
			s.append(" page ").append(((ViewPager) v).getCurrentItem() + 1).append('/').append(((ViewPager) v).getAdapter().getCount());
		}
		return s.toString();
	}

	// ---- acting as a person ----

	/** The view with that id name or text in the topmost window (a dialog hides those below it). */
	View view(String key, boolean dialogs) {
		List<View> windows = windows();
		for (int i = windows.size() - 1; i >= (dialogs ? 1 : 0); i--) {
			View v = find(windows.get(i), key);
			if (v != null) {
				return v;
			}
			if (type(windows.get(i)) == WindowManager.LayoutParams.TYPE_APPLICATION) {
				break;
			}
		}
		throw new Refused("nothing " + (dialogs ? "in a dialog or popup " : "") + "shows " + key);
	}

	static View find(View v, String key) {
		if (key.equals(idName(v)) || v instanceof TextView && key.equals(((TextView) v).getText().toString())) {
			return v;
		}
		for (View c : children(v)) {
			View f = find(c, key);
			if (f != null) {
				return f;
			}
		}
		return null;
	}

	/** The list, recycler, grid or scrolling view at or inside v, or null. */
	static View scrollable(View v) {
		if (v instanceof AbsListView || v instanceof RecyclerView || v instanceof ScrollView) {
			return v;
		}
		for (View c : children(v)) {
			if (scrollable(c) != null) {
				return scrollable(c);
			}
		}
		return null;
	}

	/** A finger put down on the middle of what shows of v and lifted, at once or after a long press. */
	static void tap(View v, boolean longTap) {
		String name = idName(v) != null ? idName(v) : "that view";
		Rect shown = new Rect();
		if (!v.getGlobalVisibleRect(shown)) {
			v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
			mainLooper().idle();
			if (!v.getGlobalVisibleRect(shown)) {
				throw new Refused(name + " is off the screen");
			}
		}
		if (!v.isEnabled()) {
			throw new Refused(name + " is disabled");
		}
		// the visible rect is in the coordinates of v's window, as the events that its root gets
		float x = shown.exactCenterX(), y = shown.exactCenterY();
		long down = SystemClock.uptimeMillis();
		touch(v.getRootView(), down, MotionEvent.ACTION_DOWN, x, y);
		if (longTap) {
			pass(ViewConfiguration.getLongPressTimeout() * 2);
		}
		touch(v.getRootView(), down, MotionEvent.ACTION_UP, x, y);
	}

	/** Scrolls row n of the list into view, as a person would, and taps it. */
	static void item(View list, int n, boolean longTap) {
		tap(shown(list, n), longTap);
	}

	/** Row n of the list, scrolled into view. */
	static View shown(View list, int n) {
		if (n < 0 || n >= count(list)) {
			throw new Refused("no row " + n + " (rows 0 to " + (count(list) - 1) + ")");
		}
		View row = row(list, n);
		if (row == null || row.getTop() < 0 || row.getBottom() > list.getHeight()) {
			if (list instanceof AbsListView) {
				((AbsListView) list).setSelection(n);
			} else {
				((RecyclerView) list).scrollToPosition(n);
			}
			pass(100);
			row = row(list, n);
		}
		// and the page that holds the list, where the row is not whole on the screen
		Rect whole = new Rect();
		if (row != null && (!row.getGlobalVisibleRect(whole) || whole.height() < row.getHeight())) {
			row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
			pass(100);
		}
		return row;
	}

	static View row(View list, int n) {
		if (list instanceof AbsListView) {
			return ((AbsListView) list).getChildAt(n - ((AbsListView) list).getFirstVisiblePosition());
		}
		RecyclerView.ViewHolder h = ((RecyclerView) list).findViewHolderForAdapterPosition(n);
		return h == null ? null : h.itemView;
	}

	/** Drags the list at or inside v up until its last row shows (end), or down to its top and once more (pull). */
	static void scroll(View v, boolean end) {
		View s = scrollable(v) != null ? scrollable(v) : v;
		float x = s.getWidth() / 2f, near = s.getHeight() * 0.1f, far = s.getHeight() * 0.9f;
		for (int drags = 0; drags < 200 && (end && drags == 0 || (end && s instanceof AbsListView
				? ((AbsListView) s).getLastVisiblePosition() < count(s) - 1 : s.canScrollVertically(end ? 1 : -1))); drags++) {
			drag(s, x, end ? far : near, x, end ? near : far);
		}
		if (!end) {
			drag(s, x, near, x, far);
		}
	}

	/** Drags the pager at or around v to its next page (left) or its previous one (right). */
	static void swipe(View v, String direction) {
		View p = v;
		while (!(p instanceof ViewPager) && p.getParent() instanceof View) {
			p = (View) p.getParent();
		}
		if (!(p instanceof ViewPager) || !direction.equals("left") && !direction.equals("right")) {
			throw new Refused("swipe <id name of a pager> left|right");
		}
		float from = p.getWidth() * (direction.equals("left") ? 0.9f : 0.1f);
		drag(p, from, p.getHeight() / 2f, p.getWidth() - from, p.getHeight() / 2f);
	}

	/** A finger put down on v at (x0, y0), moved to (x1, y1), held still, and lifted. */
	static void drag(View v, float x0, float y0, float x1, float y1) {
		int[] at = new int[2];
		v.getLocationInWindow(at);
		long down = SystemClock.uptimeMillis();
		touch(v.getRootView(), down, MotionEvent.ACTION_DOWN, at[0] + x0, at[1] + y0);
		for (int i = 1; i <= 10; i++) {
			touch(v.getRootView(), down, MotionEvent.ACTION_MOVE, at[0] + x0 + (x1 - x0) * i / 10, at[1] + y0 + (y1 - y0) * i / 10);
		}
		pass(300);
		touch(v.getRootView(), down, MotionEvent.ACTION_MOVE, at[0] + x1, at[1] + y1);
		touch(v.getRootView(), down, MotionEvent.ACTION_UP, at[0] + x1, at[1] + y1);
	}

	static void touch(View root, long down, int action, float x, float y) {
		pass(16);
		MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
		root.dispatchTouchEvent(e);
		e.recycle();
	}

	/** The windows drawn into a PNG: dialogs and popups that have no place of their own are centred. */
	void shot(String file) throws Exception {
		List<View> windows = windows();
		if (windows.isEmpty()) {
			throw new Refused("the app is closed");
		}
		View decor = windows.get(0);
		Bitmap b = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		for (View root : windows) {
			int[] at = new int[2];
			root.getLocationOnScreen(at);
			if (root != decor && at[0] == 0 && at[1] == 0) {
				at[0] = (decor.getWidth() - root.getWidth()) / 2;
				at[1] = (decor.getHeight() - root.getHeight()) / 2;
			}
			c.save();
			c.translate(at[0], at[1]);
			root.draw(c);
			c.restore();
		}
		try (OutputStream out = new FileOutputStream(file)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("-> " + file + " " + b.getWidth() + "x" + b.getHeight());
	}
}
