/*
 * Acts as the user, share and push plugin in tests, appending one string per call to a shared
 * static list that the tests clear and then compare.
 */
package com.mirimex;

import com.mirimex.framework.CustomData;
import com.mirimex.framework.IPushPlugin;
import com.mirimex.framework.ISharePlugin;
import com.mirimex.framework.IUserPlugin;
import com.mirimex.framework.ShareParams;
import com.mirimex.framework.UserExtraData;

import java.util.ArrayList;
import java.util.List;

/** A user, share and push plug-in for the tests: it records the calls that reach it. */
public class RecordingPlugin implements IUserPlugin, ISharePlugin, IPushPlugin {

    /**
     * Static and shared by every instance and test, so a test must clear it before checking it.
     */
    public static final List<String> calls = new ArrayList<>();

    public void login() { calls.add("login"); }
    public void submitExtraData(UserExtraData extraData) { calls.add("submitExtraData"); }
    public void share(ShareParams params) { calls.add("share"); }
    public void addAlias(String alias) { calls.add("addAlias " + alias); }
    public void removeAlias(String alias) { calls.add("removeAlias " + alias); }
    /**
     * Tags are joined with commas, so adding "a" and "b" records addTags a,b.
     */
    public void addTags(String... tags) { calls.add("addTags " + String.join(",", tags)); }
    public void removeTags(String... tags) { calls.add("removeTags " + String.join(",", tags)); }
    public void scheduleNotification(String notification) { calls.add("scheduleNotification"); }
    public void startPush() { calls.add("startPush"); }
    public void stopPush() { calls.add("stopPush"); }

    @Override
    public boolean isSupportMethod(String methodName) {
        // Only showAccountCenter is supported; every other name gives false.
        return "showAccountCenter".equals(methodName);
    }

    @Override
    public Object invokeMethod(String methodName, CustomData data) {
        // Records the method name, ignores the data and returns null.
        calls.add("invoke " + methodName);
        return null;
    }
}
