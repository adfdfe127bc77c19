/*
 * Reads the calls file named by the calls property one line at a time. Each line's first word is
 * matched by name and argument count to a public UWD method through reflection. The remaining
 * words are converted to int, boolean or String by the method's declared parameter types, and the
 * method is invoked on the running activity. After each call the main looper is drained so that
 * work the call posted runs before the next line.
 */
package com.dalvilix.wd.platform;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * A short host example that plays Unity's part: it starts UWD, calls the public methods named in
 * the calls file given as -Dcalls (one call a line: the method's name, then its arguments; a line
 * "wait MS" lets game time pass), lets the main looper run after each, and prints what each call
 * returned and every log line, Unity's messages among them. Then it finishes the activity.
 * Not a test: a plain "mvn test" leaves it out; the README gives the command that runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void play() throws Exception {
        // Streaming ShadowLog to stdout echoes every Log call as it happens, so the
        // UnitySendMessage lines and the WdSDK lines appear between the "> " and "< " lines of the
        // call that caused them.
        ShadowLog.stream = System.out;
        ActivityController<UWD> game = UwdHost.start();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")), StandardCharsets.UTF_8)) {
            // A blank line trims to "", and splitting "" yields one empty word, so the check below
            // skips it the same way as a line starting with "#".
            String[] words = line.trim().split("\\s+");
            if (words[0].isEmpty() || words[0].startsWith("#")) {
                continue;
            }
            System.out.println("> " + line.trim());
            if (words[0].equals("wait")) {
                // "wait" needs a number as its second word. For example, "wait 3000" advances the
                // clock by WdSDKProxy.AD_MILLIS, which is enough to let an ad that closes by
                // itself send onAdClose.
                UwdHost.waitMillis(Long.parseLong(words[1]));
                continue;
            }
            // The argument count is the number of words after the name, so "showRewardVideo 4"
            // looks for a one-parameter showRewardVideo.
            Method method = publicMethod(words[0], words.length - 1);
            Object[] args = new Object[words.length - 1];
            for (int i = 0; i < args.length; i++) {
                args[i] = argument(method.getParameterTypes()[i], words[i + 1]);
            }
            Object result = method.invoke(game.get(), args);
            // idle() runs only tasks that are already due, such as a toast posted from another
            // thread; delayed tasks like the ad auto-close still need a "wait" line.
            shadowOf(Looper.getMainLooper()).idle();
            // Void methods print nothing, while the is*Hide and isLogin methods print their true
            // or false result.
            if (method.getReturnType() != void.class) {
                System.out.println("< " + words[0] + " returned " + result);
            }
        }
        game.get().finish();
        // Driving the controller down after finish() delivers onPause, onStop and onDestroy, so
        // their SDK log lines are printed before the run ends.
        game.pause().stop().destroy();
    }

    /**
     * The first match in getMethods() order wins, and that order is unspecified, so two public
     * overloads with the same argument count cannot be told apart.
     */
    private static Method publicMethod(String name, int argumentCount) {
        for (Method method : UWD.class.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == argumentCount) {
                return method;
            }
        }
        throw new IllegalArgumentException("UWD has no public " + name + " with " + argumentCount + " arguments");
    }

    /**
     * Any other parameter type, such as long, receives the raw String, and Method.invoke then
     * throws IllegalArgumentException.
     */
    private static Object argument(Class<?> type, String word) {
        if (type == int.class) {
            return Integer.parseInt(word);
        }
        if (type == boolean.class) {
            return Boolean.parseBoolean(word);
        }
        return word;
    }
}
