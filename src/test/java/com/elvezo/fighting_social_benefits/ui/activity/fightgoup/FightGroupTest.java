/*
 * Robolectric tests of the group-buy flows, each against its own backend server from the Backend
 * rule. They cover browsing goods by category from the home icon, buying alone, opening a team and
 * joining one, listing my teams by status, team rules checked through direct API calls, and a
 * team's web page. Robolectric only records the screens the app starts, so the helpers wait for
 * each started intent and launch it by hand to carry its extras. place picks an address and
 * returns the cashier, and payBy then chooses a payment way in the pay dialog and submits. Orders
 * are checked on the screens and through the server's record for PHONE.
 */
package com.elvezo.fighting_social_benefits.ui.activity.fightgoup;

import static com.elvezo.fighting_social_benefits.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.activity.MainActivity;
import com.elvezo.fighting_social_benefits.ui.activity.center.AddressActivity;
import com.elvezo.fighting_social_benefits.ui.activity.order.OrderConfirmActivity;
import com.elvezo.fighting_social_benefits.ui.activity.pay.CheckoutCounterActivity;
import com.elvezo.fighting_social_benefits.ui.activity.pay.PaySuccessActivity;
import com.elvezo.fighting_social_benefits.ui.dialog.OrderPayDialog;
import com.elvezo.fighting_social_benefits.ui.webpage.GroupsTeamDetailWebActivity;
import com.elvezo.fighting_social_benefits.ui.webview.PageEngine;
import com.elvezo.fighting_social_benefits.utils.dialog.FightGroupDialog;
import com.elvezo.fighting_social_benefits.utils.dialog.FightGroupMoreDialog;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

import java.util.Arrays;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Group-buy goods by category; buy alone, open a team or join one and pay; my teams and a team's progress. */
@RunWith(RobolectricTestRunner.class)
public class FightGroupTest {
    /**
     * The team id is appended to the route, for example "T1003".
     */
    private static final String TEAM_PAGE = "http://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=groups.team.detail&teamid=";
    @Rule
    public final Backend backend = new Backend();

    /**
     * True once every text shows on the screen; each round advances the looper clock by 100 ms,
     * and it gives up after await's 15 s.
     */
    private static boolean awaitShown(Activity activity, String... texts) {
        return awaitRunning(() -> Arrays.stream(texts).allMatch(text -> shows(activity, text)));
    }

    /**
     * Waits for the app to start this screen, letting other starts pass by, then launches it with
     * that intent so its extras reach it.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        return launch(screen, awaitStarted(screen));
    }

    /**
     * The detail screen for the goods with this id, which it reads from the "id" extra.
     */
    private static FightGoodDetailActivity detail(String id) {
        return launch(FightGoodDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FightGoodDetailActivity.class).putExtra("id", id));
    }

    /** The view of the dialog of this type that the screen shows. */
    private static View dialog(FragmentActivity activity, Class<? extends Fragment> type) {
        // The array lets the lambda hand its result out. The loop keeps the last matching
        // fragment, and only one whose view already exists, since a dialog fragment builds its
        // view after it is added.
        View[] found = new View[1];
        assertTrue(await(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) found[0] = f.getView();
            }
            return found[0] != null;
        }));
        return found[0];
    }

    /** Picks the Beijing address and places the order; the cashier it opens. */
    private static CheckoutCounterActivity place(OrderConfirmActivity confirm) {
        // The address row opens the address list as a started screen, which is then launched with
        // that start's intent.
        click(confirm, R.id.cl_address);
        Intent pick = awaitStarted(AddressActivity.class);
        AddressActivity addresses = launch(AddressActivity.class, pick);
        assertTrue(await(() -> shows(addresses, " 北京市北京市海淀区 中关村2号")));
        tap(addresses.getWindow().getDecorView(), " 北京市北京市海淀区 中关村2号");
        // The address screen's result is handed back by hand, as if it had finished over the
        // confirm screen. The consignee then shows there.
        shadowOf(confirm).receiveResult(pick, Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        assertTrue(shows(confirm, "张三"));
        // Confirming places the order and starts the cashier.
        click(confirm, R.id.tv_confirm);
        return open(CheckoutCounterActivity.class);
    }

    /**
     * way is the id of a payment way's checkbox in the pay dialog, for example
     * R.id.cb_set_balance.
     */
    private static void payBy(CheckoutCounterActivity cashier, int way) {
        click(cashier, R.id.tv_pay);
        View pay = dialog(cashier, OrderPayDialog.class);
        pay.findViewById(way).performClick();
        await(() -> true);
        pay.findViewById(R.id.iv_submit).performClick();
    }

    @Test
    public void browsesTheGroupGoodsByCategoryFromTheHomeIcon() {
        MainActivity home = launch(MainActivity.class);
        assertTrue(await(() -> shows(home, "拼团")));
        // shown looks only among visible views, since the main screen keeps its hidden tabs and
        // their icons.
        tap(shown(home, R.id.floatLayout), "拼团");
        FightGroupActivity groups = open(FightGroupActivity.class);
        assertTrue(awaitShown(groups, "【食品】新疆红枣 2 斤装", "【食品】赣南脐橙 5 斤", "市场价:￥49.90", "家居"));

        // the first page's load more asks for page 2, whose answer would otherwise land in the category
        awaitSettled();
        // The first page's load more has already settled, so its page 2 cannot land in this
        // category.
        tap(groups.findViewById(R.id.type_recycler), "家居");
        assertTrue(awaitShown(groups, "【家居】纯棉四件套"));
        // The category's goods replace the list rather than being added to it.
        assertFalse(shows(groups, "【食品】新疆红枣 2 斤装"));
        tap(groups.findViewById(R.id.recycler_view), "【家居】纯棉四件套");
        // Tapping a goods row passes its goods id, here "202", in the detail screen's "id" extra.
        assertEquals("202", awaitStarted(FightGoodDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void buysAloneAtTheSinglePriceAndTheOrderStaysUnpaidWithoutWeChat() throws Exception {
        // Logged in before the detail opens, so the order is placed under PHONE.
        logIn();
        FightGoodDetailActivity detail = detail("201");
        // Both prices show: ￥29.90 for a team and ￥39.90 for buying alone.
        assertTrue(awaitShown(detail, "新疆红枣 2 斤装", "￥29.90", "￥39.90", "共1人参团，销量35", "1人在拼团，可直接参与", "拼搏达人"));
        click(detail, R.id.parameter);
        assertTrue(awaitShown(detail, "新疆和田"));

        click(detail, R.id.alone_buy);
        OrderConfirmActivity confirm = open(OrderConfirmActivity.class);
        // Buying alone takes the single price, ￥39.90, not the team's ￥29.90.
        assertTrue(shows(confirm, "￥39.90"));
        CheckoutCounterActivity cashier = place(confirm);
        assertTrue(shows(cashier, "￥39.90"));
        payBy(cashier, R.id.cb_set_weixin);
        // The test device has no WeChat, so the app shows its toast and the payment never starts.
        assertTrue(awaitToast("检测到设备未安装微信，请安装后重试"));
        // The order is recorded with the single-buy option at 39.90 and stays in the unpaid state.
        assertTrue(backend.server.ordersOf(PHONE).contains("\"option_name\":\"单独购买\",\"price\":\"39.90\""));
        assertTrue(backend.server.ordersOf(PHONE).contains("待付款"));
    }

    @Test
    public void opensATeamPaidFromTheBalanceAndItWaitsForItsSecondMember() throws Exception {
        logIn();
        FightGoodDetailActivity detail = detail("202");
        assertTrue(awaitShown(detail, "纯棉四件套"));
        click(detail, R.id.fight_buy);
        FightGroupOperateActivity operate = open(FightGroupOperateActivity.class);
        assertTrue(shows(operate, "支付开团并邀请2人参团，人数不足自动退款"));
        click(operate, R.id.tv_yes);
        OrderConfirmActivity confirm = open(OrderConfirmActivity.class);
        assertTrue(shows(confirm, "￥129.00"));

        // Paid from the balance, which needs no other app, so the success screen follows.
        payBy(place(confirm), R.id.cb_set_balance);
        assertTrue(awaitStarted(PaySuccessActivity.class) != null);
        MyFightGroupActivity mine = launch(MyFightGroupActivity.class);
        // My teams is launched directly and shows the new team still missing one member.
        assertTrue(awaitShown(mine, "【家居】纯棉四件套", "还差1人拼团"));
    }

    @Test
    public void joinsAnOngoingTeamFromItsDialogAndTheFullTeamIsDone() throws Exception {
        logIn();
        FightGoodDetailActivity detail = detail("202");
        // Goods 202 has one team under way, led by 小美.
        assertTrue(awaitShown(detail, "1人在拼团，可直接参与", "小美"));
        click(detail, R.id.load_more);
        // The load-more dialog lists the ongoing teams together with how many each still needs.
        assertTrue(find(dialog(detail, FightGroupMoreDialog.class), "还差1人拼成") != null);
        row(detail.findViewById(R.id.fight_list), "小美").performClick();
        View team = dialog(detail, FightGroupDialog.class);
        assertTrue(await(() -> find(team, "参与小美的拼单") != null));
        tap(team, "参与拼团");
        Intent join = awaitStarted(OrderConfirmActivity.class);
        // The join carries the chosen team's id, T1003, into the order confirm screen.
        assertEquals("T1003", join.getStringExtra("team_id"));

        payBy(place(launch(OrderConfirmActivity.class, join)), R.id.cb_set_balance);
        assertTrue(awaitStarted(PaySuccessActivity.class) != null);
        // The detail screen serves only as the context that starts the team screen.
        FightGroupDetailActivity.start(detail, "T1003");
        // With this member added, team T1003 is full and lists both members.
        assertTrue(awaitShown(open(FightGroupDetailActivity.class), "2人拼团成功", "小美", "拼搏达人"));
    }

    @Test
    public void myTeamsByStatusAndATeamsProgress() throws Exception {
        logIn();
        FightGroupActivity groups = launch(FightGroupActivity.class);
        click(groups, R.id.qmui_topbar_item_right_btn);
        MyFightGroupActivity mine = open(MyFightGroupActivity.class);
        // The first tab lists the teams still under way, the next two list teams that succeeded
        // and failed.
        assertTrue(awaitShown(mine, "订单号  GB201906010001", "【食品】新疆红枣 2 斤装", "还差2人拼团", "团购进行中"));
        TabLayout tabs = mine.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        assertTrue(awaitShown(mine, "【家居】纯棉四件套", "拼团成功"));
        tabs.getTabAt(2).select();
        assertTrue(awaitShown(mine, "【食品】赣南脐橙 5 斤", "拼团失败"));

        tabs.getTabAt(0).select();
        // Back on the first tab, the row holding this order number opens that team's progress.
        row(mine.getWindow().getDecorView(), "订单号  GB201906010001").performClick();
        FightGroupDetailActivity team = open(FightGroupDetailActivity.class);
        assertTrue(awaitShown(team, "3人拼团进行中", "拼搏达人", "2019-06-01 10:00"));
        // a pull loads the team again and its spinner ends
        team.tv_title.setText("");
        QMUIPullRefreshLayout pull = team.findViewById(R.id.refreshLayout);
        // Starts a pull as a person would; the title was cleared just before, so awaitShown can
        // only pass once the reload fills it again.
        pull.setToRefreshDirectly();
        assertTrue(awaitShown(team, "3人拼团进行中"));
        // The refresh layout's first child is hidden again once the reload has finished.
        assertEquals(View.GONE, pull.getChildAt(0).getVisibility());
    }

    @Test
    public void teamRules() throws Exception {
        // call sends the saved token, so these orders belong to PHONE.
        logIn();
        // type 1 with a team_id joins that team. The three calls below meet a team this user is
        // already in, a full team and an ended team.
        String join = "{\"goods_id\":\"%s\",\"type\":1,\"team_id\":\"%s\",\"is_ladder\":\"\",\"address_id\":\"1\"}";
        assertEquals("您已在该团中", call("groups.orders.confirmorder", String.format(join, "201", "T1001")).getString("message"));
        assertEquals("该团已满员", call("groups.orders.confirmorder", String.format(join, "202", "T1002")).getString("message"));
        assertEquals("拼团已结束", call("groups.orders.confirmorder", String.format(join, "203", "T1004")).getString("message"));

        // an order placed but not paid takes no place
        JSONObject unpaid = call("groups.orders.confirmorder", String.format(join, "202", "T1003"));
        // Status 0 means the order itself was accepted.
        assertEquals(0, unpaid.getInt("status"));
        JSONObject members = call("groups.goods.groupdesc", "{\"team_id\":\"T1003\"}").getJSONArray("result").getJSONObject(0);
        // The unpaid join leaves T1003 still needing one member.
        assertEquals("1", members.getString("more_need"));

        // the last piece sold, the goods can't be ordered
        JSONObject alone = call("groups.orders.confirmorder", "{\"goods_id\":\"203\",\"type\":0,\"team_id\":\"\",\"address_id\":\"1\"}");
        // Settles the first single order of goods 203, which leaves no stock for another.
        call("order.get_pay_sign", "{\"id\":\"" + alone.getJSONObject("result").getString("order_id") + "\",\"lv_type\":2,\"pay_type\":3}");
        assertEquals("库存不足", call("groups.orders.confirmorder", "{\"goods_id\":\"203\",\"type\":0,\"address_id\":\"1\"}").getString("message"));
    }

    @Test
    @Config(shadows = PageEngine.class)
    public void aTeamsWebPageShowsWhoIsInAndHowManyAreMissing() throws Exception {
        GroupsTeamDetailWebActivity page = launch(GroupsTeamDetailWebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupsTeamDetailWebActivity.class).putExtra("url", TEAM_PAGE + "T1003"));
        // The screen's own title shows once it has loaded the page url from its "url" extra.
        assertTrue(await(() -> shows(page, "拼团详情")));
        // The same page is fetched with a plain client, and its HTML is checked for the member
        // list and the missing count.
        String html = new OkHttpClient().newCall(new Request.Builder().url(TEAM_PAGE + "T1003").build()).execute().body().string();
        assertTrue(html.contains("<li>小美</li>") && html.contains("还差1人成团"));
    }
}
