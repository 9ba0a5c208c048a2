/*
 * Gives Java Sound a mixer on a host with no sound card. One dynamic proxy serves as both the
 * Mixer and its Clip, answers every call with a neutral value, and counts start calls in starts.
 */
package com.zalrizo.j2me.bluetoothgossip;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.sound.sampled.Clip;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.spi.MixerProvider;

/**
 * The sound card of the test host (this machine has none): a mixer whose clips play nothing and
 * count their starts. Registered in META-INF/services.
 */
public final class TestMixer extends MixerProvider implements InvocationHandler {
    /** How many times a clip was started. */
    static int starts;

    /**
     * An anonymous subclass, since Mixer.Info's constructor is protected.
     */
    private static final Mixer.Info INFO = new Mixer.Info("test", "test", "test", "1") { };
    private static final Object MIXER = Proxy.newProxyInstance(TestMixer.class.getClassLoader(),
            new Class[] {Mixer.class, Clip.class}, new TestMixer());

    public Mixer.Info[] getMixerInfo() {
        return new Mixer.Info[] {INFO};
    }

    public Mixer getMixer(Mixer.Info info) {
        return (Mixer) MIXER;
    }

    public Object invoke(Object proxy, Method m, Object[] args) {
        String n = m.getName();
        if (n.equals("start")) starts++;
        if (n.equals("getMixerInfo")) return INFO;
        // The line asked for is the proxy itself, so a Clip obtained from it is the same object.
        if (n.equals("getLine")) return proxy;
        // isLineSupported always yields true; equals yields true only for the same proxy.
        if (n.equals("isLineSupported") || n.equals("equals")) return Boolean.valueOf(n.equals("isLineSupported") || proxy == args[0]);
        Class r = m.getReturnType();
        // Arrays come back empty rather than null.
        if (r.isArray()) return java.lang.reflect.Array.newInstance(r.getComponentType(), 0);
        if (r == boolean.class) return Boolean.FALSE;
        if (r == int.class) return Integer.valueOf(n.equals("hashCode") ? 1 : 0);
        if (r == long.class) return Long.valueOf(0);
        if (r == float.class) return Float.valueOf(0);
        return n.equals("toString") ? "test mixer" : null;
    }
}
