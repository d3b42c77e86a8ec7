package com.syvidex.store.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.syvidex.store.AppHost;
import com.syvidex.store.R;
import com.syvidex.store.ui.live.hb.CityListActivity;
import com.syvidex.store.ui.login.aoyin_version.LoginActivity;
import com.syvidex.store.ui.search.SearchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The Live tab lists the server's hot rooms (title and anchor), and the same-city list the rooms of the city the phone is in, or of the city chosen in its city list; its header opens search and messages. */
@RunWith(RobolectricTestRunner.class)
public class LiveTabJobTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void theLiveTabListsTheHotRoomsAndTheSameCityRooms() {
        // The phone's last known position: Guangzhou, Tianhe.
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(23.13);
        here.setLongitude(113.32);
        here.setTime(System.currentTimeMillis());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);

        host.launch();
        host.click("直播");
        List<String> hot = host.texts();
        assertTrue(hot.toString(), hot.containsAll(Arrays.asList("关注", "热门", "同城")));
        assertTrue(hot.toString(), hot.containsAll(Arrays.asList("年货坚果试吃", "零食铺子", "秋冬护肤直播专场", "美妆小鹿")));
        assertEquals(android.view.View.INVISIBLE, host.current().findViewById(R.id.iv_location).getVisibility()); // the city row is the same-city page's

        host.click("同城");
        List<String> city = host.texts();
        assertTrue(city.toString(), city.containsAll(Arrays.asList("秋冬护肤直播专场", "秋冬连衣裙上新", "口红试色合集")));
        assertFalse(city.toString(), city.contains("年货坚果试吃"));
        assertTrue(city.toString(), city.contains("0.9km"));

        // The city row shows the list's city; choosing another city in the server's city list lists that city's rooms.
        assertEquals("广州市", ((TextView) host.current().findViewById(R.id.tv_location)).getText().toString());
        host.tap(R.id.tv_location);
        assertTrue(String.valueOf(host.current()), host.current() instanceof CityListActivity);
        assertEquals("广州市", ((TextView) host.current().findViewById(R.id.tv_city)).getText().toString());
        assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("重新定位", "杭州市", "深圳市")));
        host.click("杭州市");
        assertEquals("杭州市", ((TextView) host.current().findViewById(R.id.tv_location)).getText().toString());
        city = host.texts();
        assertTrue(city.toString(), city.containsAll(Arrays.asList("针织开衫搭配", "小贝女装春季上新")));
        assertFalse(city.toString(), city.contains("秋冬护肤直播专场"));

        // The header: the search bar and the message entry.
        host.click("搜索直播间、商品");
        assertTrue(host.current() instanceof SearchActivity);
        host.current().finish();
        host.settle();
        host.tap(R.id.fl_msg);
        assertTrue(host.current() instanceof LoginActivity); // the messages are a member's: a guest logs in first
    }
}
