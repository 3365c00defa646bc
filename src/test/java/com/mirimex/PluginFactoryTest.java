/*
 * Tests how PluginFactory reads plugin_config.xml, builds plugins, reads meta-data and decodes SDK
 * params, each test using a fresh factory after singletons are dropped. Assets are faked by
 * zipping one file under assets/, pointing a new AssetManager at the zip and wrapping the app
 * context so getAssets returns that manager. The config tests show that attributes are read by
 * position, that a later entry of the same type replaces an earlier one, and that a parse error
 * keeps the entries read before it.
 */
package com.mirimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;

import com.mirimex.framework.CustomData;
import com.mirimex.framework.PluginFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PluginFactoryTest extends RobolectricTestBase {

    private PluginFactory factory;

    @Before
    public void fresh() throws Exception {
        dropSingletons();
        factory = PluginFactory.getInstance();
    }

    /** Assets holding only this one file. */
    static AssetManager assets(String name, String text) throws Exception {
        File zip = File.createTempFile("assets", ".zip");
        zip.deleteOnExit();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // The entry sits under assets/ inside the zip so that the AssetManager finds it by its
            // bare name.
            out.putNextEntry(new ZipEntry("assets/" + name));
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        // An AssetManager whose only path is this zip sees just the one file.
        AssetManager assets = new AssetManager();
        assets.addAssetPath(zip.getPath());
        return assets;
    }

    /** The app's context with only this one asset. */
    static Context withAsset(String name, String text) throws Exception {
        AssetManager assets = assets(name, text);
        return new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
    }

    @Test
    public void configReadsAttributesByPositionAndARepeatedTypeReplaces() throws Exception {
        // The attribute names differ on each entry, so only their position counts; the second
        // entry of type 3 replaces the first.
        factory.loadPluginInfo(withAsset("plugin_config.xml", "<plugins><plugin cls=\"a.First\" kind=\"3\"/>"
                + "<plugin x=\"a.Second\" y=\"3\"/><plugin name=\"a.Push\" type=\"4\"/></plugins>"));
        assertEquals("a.Second", factory.getPluginName(3));
        assertEquals("a.Push", factory.getPluginName(4));
        assertFalse(factory.isSupportPlugin(0));
    }

    @Test
    public void aParseErrorKeepsTheEntriesReadBeforeIt() throws Exception {
        // A context without plugin_config.xml leaves no plugin supported.
        factory.loadPluginInfo(withAsset("other.xml", ""));
        assertFalse(factory.isSupportPlugin(1));
        factory.loadPluginInfo(withAsset("plugin_config.xml",
                "<plugins><plugin name=\"a.One\" type=\"1\"/><plugin name=\"a.Two\" type=2/></plugins>"));
        assertEquals("a.One", factory.getPluginName(1));
        assertFalse(factory.isSupportPlugin(2));
    }

    @Test
    public void aPluginIsBuiltOnceAndOnlyWhenItCanBe() throws Exception {
        factory.loadPluginInfo(withAsset("plugin_config.xml", "<plugins>"
                + "<plugin name=\"com.mirimex.RecordingPlugin\" type=\"3\"/>"
                + "<plugin name=\"no.such.Plugin\" type=\"4\"/>"
                + "<plugin name=\"java.lang.String\" type=\"1\"/></plugins>"));
        // Repeated getPlugin calls return the same object, and initPlugin then returns null for
        // that type.
        assertSame(factory.getPlugin(3), factory.getPlugin(3));
        assertNull(factory.initPlugin(3));
        // Each gives null: a type with no entry, a class that does not exist, and a class that is
        // not a plugin; type 1 is not counted as loaded.
        assertNull(factory.getPlugin(2));
        assertNull(factory.getPlugin(4));
        assertNull(factory.getPlugin(1));
        assertFalse(factory.isLoadedPlugin(1));
    }

    @Test
    public void metaDataIsAnEmptyBundleWhenThePackageIsUnknown() {
        Context unknown = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "no.such.app";
            }
        };
        // An unknown package gives an empty Bundle, not null or an exception.
        assertTrue(factory.getMetaData(unknown).isEmpty());
    }

    @Test
    public void sdkParamsAreDecodedFromBase64AndAbsentWithoutTheFile() throws Exception {
        CustomData params = factory.getSDKParams(withAsset("developer_config.properties",
                "DX_SDK_URL=aHR0cDovL2xvY2FsaG9zdC9zZGs=\n"));
        // The value is stored Base64-encoded and comes back decoded; with no properties file the
        // key is absent.
        assertEquals("http://localhost/sdk", params.getString("DX_SDK_URL"));
        assertFalse(factory.getSDKParams(RuntimeEnvironment.getApplication()).contains("DX_SDK_URL"));
    }
}
