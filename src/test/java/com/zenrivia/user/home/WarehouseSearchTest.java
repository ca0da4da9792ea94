/*
 * Runs the home screen's storage tab and the warehouse screens under Robolectric. The first test
 * fakes a device location, picks a place by handing the home screen a manual-location result,
 * starts the warehouse list from the intent the home screen fires, and opens the first row's
 * details. The second test swaps the stub server's detail answer and starts the detail screen
 * directly. The third test shows that searching without an address gives a toast and opens
 * nothing.
 */
package com.zenrivia.user.home;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.zenrivia.server.Db;
import com.zenrivia.user.R;
import com.zenrivia.user.ui.activity.MainActivity;
import com.zenrivia.user.ui.activity.ManualLocationActivity;
import com.zenrivia.user.ui.activity.StorageDetailActivity;
import com.zenrivia.user.ui.activity.StorageListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The "000" panel: warehouses near an address (StorageListActivity) and one warehouse's details. */
public class WarehouseSearchTest extends HomeTest {

    @Test
    @Config(qualifiers = "w360dp-h900dp")
    public void warehousesNearAPickedAddressNearestFirst() {
        // The device position is set before the home screen starts, so its first address lookup
        // resolves to the street the label is then awaited for.
        deviceAt(LAT, LNG);
        MainActivity home = startHome(CUSTOMER);
        waitFor(() -> text(home, R.id.tv_storage_address).equals("浙江省杭州市拱墅区体育场路"));
        click(tab(home, "仓储"));

        // The location screen is never run. Its intent is taken from the shadow's queue of started
        // activities, and its result is handed back by hand.
        click(home.findViewById(R.id.layout_storage_address));
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ManualLocationActivity.class.getName(), open.getComponent().getClassName());
        // The home screen passes its request code as the "code" extra, and the result below is
        // sent back with that same value.
        assertEquals(104, open.getIntExtra("code", 0));
        // 星光大道 in 滨江, as the place search finds it.
        PoiItem place = new PoiItem(new LatLonPoint(30.208, 120.211), "星光大道", "江南大道228号");
        place.setProvinceName("浙江省");
        place.setCityName("杭州市");
        place.setAdName("滨江区");
        // The result code passed back is 104, not RESULT_OK. The label joins city, title and
        // snippet and drops the province and district: "杭州市" + "星光大道" + "江南大道228号".
        shadowOf(home).receiveResult(open, 104, new Intent().putExtra("poiItem", place));
        assertEquals("杭州市星光大道江南大道228号", text(home, R.id.tv_storage_address));

        click(home.findViewById(R.id.btn_storage));
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(StorageListActivity.class.getName(), search.getComponent().getClassName());
        // The list screen is built from the captured intent, so it gets exactly the extras the
        // home screen attached for the picked place.
        StorageListActivity list = Robolectric.buildActivity(StorageListActivity.class, search).setup().get();
        RecyclerView rows = list.findViewById(R.id.pr_storage_list);
        // Moving the main looper's clock 200 ms forward runs work the list has posted with a
        // delay. Waiting for rows only afterwards lets that work take part in filling them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitFor(() -> rows.getChildCount() == 5);

        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(text(rows.getChildAt(i), R.id.tv_storage_name));
        }
        // The first expected warehouse lies in the same district as the picked place.
        assertEquals(Arrays.asList("滨江物流仓", "城西共享仓", "拱墅运河仓", "下沙仓储中心", "萧山空港仓"), names);
        // A list row puts the "面积：" label in front of the area, while the detail screen shows the
        // bare value.
        assertEquals("面积：2000㎡", text(rows.getChildAt(0), R.id.tv_storage_all_area));

        click(rows.getChildAt(0).findViewById(R.id.layout_storage));
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(StorageDetailActivity.class.getName(), detail.getComponent().getClassName());
        StorageDetailActivity d = Robolectric.buildActivity(StorageDetailActivity.class, detail).setup().get();
        // The detail fields fill in only after the server answers, so the test waits for the phone
        // number before reading the rest.
        waitFor(() -> text(d, R.id.tv_storage_phone).equals("0571-88001002"));
        assertEquals("2000㎡", text(d, R.id.tv_storage_all_area));
        assertEquals("800㎡", text(d, R.id.tv_storage_area));
        assertEquals("杭州市滨江区江南大道588号", text(d, R.id.tv_storage_address));
    }

    @Test
    public void warehouseWithOnePhoto() {
        // This answer replaces the stub's detail route. It echoes whatever wid the request carries
        // and lists a single image URL on the stub server, so the screen has exactly one photo to
        // load.
        answer("sharedWareHouseController/wareHouseDetail.do", r -> Db.row("wid", r.s("wid"), "wname", "丽水小仓",
                "wspace", "300㎡", "freespace", "120㎡", "address", "杭州市拱墅区丽水路1号", "telphone", "0571-88009009",
                "imgList", Arrays.asList(SERVER.url() + "files/wh1-1.png")));
        StorageDetailActivity d = start(StorageDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StorageDetailActivity.class).putExtra("id", "9"));
        waitFor(() -> text(d, R.id.tv_storage_phone).equals("0571-88009009"));
        assertEquals("杭州市拱墅区丽水路1号", text(d, R.id.tv_storage_address));
    }

    @Test
    public void searchWithoutAnAddressIsRefused() {
        // Neither deviceAt nor a picked place comes first here, so the address the search needs is
        // absent.
        MainActivity home = startHome(CUSTOMER);
        click(tab(home, "仓储"));
        click(home.findViewById(R.id.btn_storage));
        assertEquals("搜索地址不能为空", toast());
        // An empty queue shows the refusal started no activity.
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
