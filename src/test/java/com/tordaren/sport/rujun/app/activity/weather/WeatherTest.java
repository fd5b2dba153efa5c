/*
 * Drives the weather screen and its two city pickers under Robolectric against the Backend rule's
 * server, whose catalog each test fills before a screen is opened. The first test signs in, seeds
 * a city list and one city's forecast, and opens the weather screen with a GPS city that has no
 * forecast. It then goes to the city switch screen through the title bar, filters and taps a row,
 * hands the result back, and waits for the forecast list. The second test opens the province city
 * picker straight from a ProvinceApi extra and checks which row carries the selected marker.
 */
package com.tordaren.sport.rujun.app.activity.weather;

import static com.tordaren.sport.rujun.app.Backend.await;
import static com.tordaren.sport.rujun.app.Backend.binding;
import static com.tordaren.sport.rujun.app.Backend.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.tordaren.business.api.ProvinceApi;
import com.tordaren.library.common.util.SPfUtils;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.AppRule;
import com.tordaren.sport.rujun.app.Backend;
import com.tordaren.sport.rujun.app.viewmodel.vo.LocalBean;
import com.tordaren.sport.rujun.databinding.WeatherDataBinding;
import com.tordaren.sport.rujun.databinding.WeatherItemDataBinding;

import backend.BackendServer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The weather screen shows the forecast of the city picked in the city choice. */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void cityChoiceListsCitiesAndThePickedOneIsKeptAndShown() {
        Backend.signIn("13800000000");
        // Formatted in the local zone so the forecast day and the update stamp below both name the
        // day the test runs.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Two cities are seeded, and the test expects the search text "shang" to leave one row of
        // them, which is why the list wait below looks for a child count of 1.
        BackendServer.catalog().put("cities", JSON.parseArray("[{id:'101020100',citycn:'Shanghai',cityen:'Shanghai'},"
                + "{id:'101010100',citycn:'Beijing',cityen:'Beijing'}]"));
        // Only Shanghai's id has a forecast. Its aqi and dailyWeather values are JSON nested
        // inside strings, hence the escaped inner quotes, and the single daily entry is dated
        // today.
        BackendServer.catalog().put("weather", JSON.parseObject("{'101020100':{namecn:'Shanghai',udateLoc:'" + today
                + " 08:00:00',aqi:'{}',dailyWeather:\"[{day:'" + today + "',dayweather:'Sunny',daycode:0,maxtmp:25,mintmp:18,windsc:'3-4',winddir:'N'}]\"}}"));
        // Shenzhen has no entry in the seeded weather, and the assertion below expects the screen
        // to show its no-data view for it.
        LocalBean local = new LocalBean();
        local.setGpsCityName("Shenzhen");
        WeatherActivity weather = open(WeatherActivity.class, new Intent().putExtra("extra_data", local));
        WeatherDataBinding view = binding(weather);
        assertEquals(View.VISIBLE, view.noDataFound.getVisibility());

        // The title bar's right icon leads to the city switch screen, which the next line takes as
        // the activity the weather screen started.
        AppRule.touch(weather.findViewById(R.id.titlebar_right_iv));
        CitySwitchActivityNew cities = AppRule.next(weather, CitySwitchActivityNew.class);
        ((EditText) cities.findViewById(R.id.city_searchbar)).setText("shang");
        ListView list = cities.findViewById(R.id.lv_city_list);
        // Waits for the filtered list instead of checking it right after setText, so the row count
        // is read only once the list has settled on one child.
        await(() -> list.getChildCount() == 1);
        AppRule.touch(list.getChildAt(0));
        await(cities::isFinishing); // a list takes a tap once the row has shown pressed

        // The pick is checked three ways: the result code, the "city" extra, and the
        // "user_choice_city" preference, which is read back with an empty default.
        assertEquals(Activity.RESULT_OK, shadowOf(cities).getResultCode());
        assertEquals("Shanghai", shadowOf(cities).getResultIntent().getStringExtra("city"));
        assertEquals("Shanghai", SPfUtils.getInstance().getValue("user_choice_city", ""));
        // Hands the city screen's result to the weather screen. The wait below then looks for the
        // forecast list that follows from it.
        AppRule.returnResult(cities, weather);
        // The weather shows the forecast of the picked city.
        await(() -> view.lvFetureWeather.getVisibility() == View.VISIBLE && view.lvFetureWeather.getChildCount() > 0);
        // Each forecast row carries a data binding, taken from its view, so the first row's title
        // text can be read.
        WeatherItemDataBinding first = DataBindingUtil.getBinding(view.lvFetureWeather.getChildAt(0));
        assertEquals("Shanghai", first.titlebarContent.getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aProvincesCitiesAreListedWithTheUsersOwnMarked() {
        // The user's area string names Zhejiang and Hangzhou, and the test expects Hangzhou's row
        // to be the one that is marked.
        Backend.signIn("13800000000").setUserArea("Zhejiang  Hangzhou");
        ProvinceApi province = new ProvinceApi();
        province.setProvcn("Zhejiang");
        province.setCitys(new ArrayList<>());
        for (String name : new String[]{"Hangzhou", "Ningbo"}) {
            ProvinceApi.CitysBean city = new ProvinceApi.CitysBean();
            city.setCitycn(name);
            province.getCitys().add(city);
        }
        // The province object goes in as an extra under CityChoiceActivity.INTENT_KEY and is the
        // only source of the two cities here.
        CityChoiceActivity choice = open(CityChoiceActivity.class, new Intent().putExtra(CityChoiceActivity.INTENT_KEY, province));
        RecyclerView list = choice.findViewById(R.id.city_switch_recyc);
        // Rows follow the order of province.getCitys(), Hangzhou then Ningbo. Only the first row's
        // item_select_tv is expected to be visible.
        await(() -> list.getChildCount() == 2);
        assertEquals("Hangzhou", ((TextView) list.getChildAt(0).findViewById(R.id.item_name)).getText().toString());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.item_select_tv).getVisibility());
        assertEquals("Ningbo", ((TextView) list.getChildAt(1).findViewById(R.id.item_name)).getText().toString());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.item_select_tv).getVisibility());
    }
}
