package com.jk.map.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jk.map.AppTestBase;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.ximalife.library.util.event.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A WeChat sign-in request answered by WXEntryActivity as the "login_wx" event with the code. */
public class WxLoginTest extends AppTestBase {

    public static class Subscriber {
        final List<EventMessage<?>> messages = new ArrayList<>();

        @Subscribe
        public void on(EventMessage<?> message) {
            messages.add(message);
        }
    }

    private final Subscriber subscriber = new Subscriber();

    @After
    public void unregister() {
        EventBus.getDefault().unregister(subscriber);
    }

    @Test
    public void loginRequestReachesEntryActivityAndPostsTheCode() {
        EventBus.getDefault().register(subscriber);
        WxLoginUtils.initWx(RuntimeEnvironment.getApplication());
        WxLoginUtils.longWx();
        advance(10);
        Intent answer = nextStarted();
        assertEquals(WXEntryActivity.class.getName(), startedClass(answer));

        WXEntryActivity entry = start(WXEntryActivity.class, answer);
        assertTrue(entry.isFinishing());
        assertEquals(1, subscriber.messages.size());
        EventMessage<?> message = subscriber.messages.get(0);
        assertEquals("login_wx", message.getAction());
        String code = new SendAuth.Resp(answer.getExtras()).code;
        assertFalse(code.isEmpty());
        assertEquals(code, message.getData());
    }
}
