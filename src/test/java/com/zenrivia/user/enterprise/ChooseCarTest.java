/*
 * Tests the car selector tab on the home screen: its first page of ten rows and paging on to
 * twelve, the three filter pickers where length and load need a type first, the city link, and how
 * the cart in Constant.carVos and the order tab follow add and subtract taps. noTypesNoPickers
 * makes the type request fail through answer and checks that the type picker then opens nothing.
 * car looks up a cart entry by car id.
 */
package com.zenrivia.user.enterprise;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenrivia.server.StubServer;
import com.zenrivia.user.R;
import com.zenrivia.user.base.Constant;
import com.zenrivia.user.model.bean.CarVo;
import com.zenrivia.user.ui.activity.CityActivity;
import com.zenrivia.user.ui.activity.HomeActivity;
import com.zenrivia.user.ui.fragment.OrderFragment;
import com.zenrivia.user.ui.fragment.SelectorCarFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ChooseCarTest extends EnterpriseTest {

    @Test
    public void filtersCityAndPages() {
        HomeActivity a = startHome(ALL);
        View v = fragment(a, SelectorCarFragment.class).getView();
        RecyclerView list = v.findViewById(R.id.pr_car_list);
        // The first page holds ten rows.
        settle(() -> list.getAdapter().getItemCount() == 10 && row(list, 0) != null);
        assertEquals("厢式货车", text(row(list, 0), R.id.tv_car_car));
        // Scrolling far past the end loads the next page, giving twelve rows.
        list.scrollBy(0, 20000);
        settle(() -> list.getAdapter().getItemCount() == 12);

        // Length and load both refuse with the same toast until a type is chosen.
        click(v.findViewById(R.id.layout_car_two));
        assertEquals("请先选择车辆类型", toast());
        click(v.findViewById(R.id.layout_car_three));
        assertEquals("请先选择车辆类型", toast());

        click(v.findViewById(R.id.layout_car_one));
        // Picking option 3 sets the type and filters the list to three cars of that type.
        pick(3);
        assertEquals("冷藏车", text(v, R.id.tv_car_one));
        settle(() -> list.getAdapter().getItemCount() == 3 && row(list, 2) != null);
        assertEquals("冷藏车", text(row(list, 2), R.id.tv_car_car));

        click(v.findViewById(R.id.layout_car_two));
        // A length narrows the list to the one car whose row shows that size, load and volume.
        pick(1);
        assertEquals("7.6米", text(v, R.id.tv_car_two));
        settle(() -> list.getAdapter().getItemCount() == 1 && "尺寸：7.6米".equals(text(row(list, 0), R.id.tv_car_height)));
        assertEquals("载重：8吨", text(row(list, 0), R.id.tv_car_load));
        assertEquals("体积：35立方米", text(row(list, 0), R.id.tv_car_vol));

        // A new type clears length and load.
        click(v.findViewById(R.id.layout_car_one));
        // Picking another type clears the length text, and the list shows that type's three cars.
        pick(0);
        assertEquals("", text(v, R.id.tv_car_two));
        settle(() -> list.getAdapter().getItemCount() == 3 && "厢式货车".equals(text(row(list, 0), R.id.tv_car_car)));

        click(v.findViewById(R.id.layout_title_location));
        // The location bar opens the city picker.
        assertEquals(CityActivity.class.getName(), started(a));
    }

    @Test
    public void addingAndRemovingCarsKeepsTheCounts() {
        HomeActivity a = startHome(ALL);
        View v = fragment(a, SelectorCarFragment.class).getView();
        RecyclerView list = v.findViewById(R.id.pr_car_list);
        settle(() -> row(list, 1) != null);

        // Two taps on the first car and one on the second give counts 2 and 1.
        click(row(list, 0).findViewById(R.id.layout_order_add));
        click(row(list, 0).findViewById(R.id.iv_car_add));
        click(row(list, 1).findViewById(R.id.iv_car_add));
        assertEquals(2, Constant.carVos.size());
        assertEquals(2, car("1").getNum());
        assertEquals(1, car("2").getNum());
        settle(() -> "2".equals(text(row(list, 0), R.id.tv_car_num)));
        // The minus button shows once a row's count is above zero.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.iv_car_sub).getVisibility());
        RecyclerView cart = fragment(a, OrderFragment.class).getView().findViewById(R.id.pr_order_list);
        assertEquals(2, cart.getAdapter().getItemCount());

        // Two subtractions take the first car from 2 to 0, which removes it from the cart.
        click(row(list, 0).findViewById(R.id.iv_car_sub));
        click(row(list, 0).findViewById(R.id.iv_car_sub));
        assertNull(car("1"));
        settle(() -> row(list, 0).findViewById(R.id.tv_car_num).getVisibility() == View.GONE);
        // The order tab's list shrinks with the cart.
        assertEquals(1, cart.getAdapter().getItemCount());

        // A new load of the list shows the counts chosen before.
        click(v.findViewById(R.id.layout_car_one));
        pick(0);
        // After the reload, row 1 shows the count of 1 taken from the cart.
        settle(() -> list.getAdapter().getItemCount() == 3 && row(list, 1) != null
                && "1".equals(text(row(list, 1), R.id.tv_car_num)));
    }

    /** While the vehicle types are missing (here their request failed), the type pickers stay shut. */
    @Test
    public void noTypesNoPickers() {
        // The type request gets a reply with code 0 and a message, which the app shows as a toast.
        answer("enterpriseController/getCarList.do", r -> {
            throw new StubServer.Reply(0, "车型获取失败");
        });
        HomeActivity a = startHome(ALL);
        View v = fragment(a, SelectorCarFragment.class).getView();
        waitForToast("车型获取失败");
        click(v.findViewById(R.id.layout_title_search));
        click(v.findViewById(R.id.layout_car_one));
        // The type label stays empty because no picker opened.
        assertEquals("", text(v, R.id.tv_car_one));
    }

    /**
     * Returns null when no cart entry has that id, which the tests use after an entry is removed.
     */
    private static CarVo car(String id) {
        for (CarVo c : Constant.carVos) {
            if (c.getCarId().equals(id)) {
                return c;
            }
        }
        return null;
    }
}
