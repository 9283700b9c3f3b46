/*
 * Stands in for the app's backend: payment, coin, egg and VIP purchases, cash withdrawal and the
 * sale host. Orders are recorded, but every pay link answers unpaid: no purchase ever succeeds.
 * Paths from the app's TradeAPI, UserAPI (pay ways, activities), MaterialAPI.skinAlbumDrawWithVip,
 * Material3DAPI/StageTemplateCreateAPI permission packs, BgMaterialAPI phone-shell calls,
 * ManuscriptsAPI.crashApply and SaleAPI.
 */
package com.brinotia.pieces.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import static com.brinotia.pieces.stub.StubServer.*;

/**
 * Records purchase orders in the shared "orders" table through order(), priced by packPrice from
 * the catalogue lists, and an unknown pack still gets an order at a fixed price of 100. The
 * /pay/order route counts each attempt and then either returns a WeChat prepay object or throws
 * NOT_ENOUGH, and no route here sets an order's status to "paid", so the sale host's giveNum stays
 * 0. Withdrawal and phone-shell gift claims are refused on every path, once their input checks
 * pass. The 3D permission pack answers 5003 for any VIP user.
 */
final class PayRoutes {
    static final int WECHAT = 1, ALIPAY = 2, PEGG = 8, NOTHING_TO_BUY = 5003;
    /** The WeChat app id the stand-in's orders are made for. */
    static final String APP_ID = "wxstandin";

    private PayRoutes() {}

    static void install(StubServer s) {
        s.route(r -> tradeLinks(s, r, r.str("pack"), r.arr("pay_way").isEmpty() ? List.of(WECHAT, ALIPAY) : r.arr("pay_way")),
                "/pay/buy/link", "/pay/buy/link/union");
        s.route(r -> tradeLinks(s, r, "rele:" + r.num("type", 0) + ":" + r.lng("rele_id", 0), r.arr("way").isEmpty() ? List.of(WECHAT) : r.arr("way")),
                "/shop/consume/link");

        // the pay link: the order is kept, and the answer is always unpaid
        s.route(r -> {
            JSONObject u = s.user(r);
            JSONObject order = r.str("order").isEmpty() ? order(s, u, r.str("pack"), r.num("way", WECHAT))
                    : found(s.table("orders").getJSONObject(r.str("order")), "order");
            check(order.getLongValue("uid") == u.getLongValue("id"), DENIED, "not your order");
            order.put("attempts", order.getIntValue("attempts") + 1);
            order.put("way", r.num("way", order.getIntValue("way")));
            // a WeChat link prepares the order for the WeChat app, which would pay it and have the app call notifyUrl
            if ("1".equals(r.str("way")) && !r.flag("notify")) return wechatPrepay(r, order);
            LOG.info("order " + order.get("id") + " (" + order.get("pack") + ") left unpaid");
            throw new ApiError(NOT_ENOUGH, "unpaid: payment is not available");
        }, "/pay/order");

        s.route(r -> {
            long uid = s.user(r).getLongValue("id");
            List<JSONObject> records = new ArrayList<>();
            for (JSONObject o : filter(values(s.table("orders")), o -> o.getLongValue("uid") == uid)) {
                records.add(obj("id", o.getString("id"), "price", o.get("price"), "tm", o.get("time"), "type", 0, "way", o.get("way"),
                        "pay_type", o.getIntValue("way") == ALIPAY ? "alipay" : o.getIntValue("way") == PEGG ? "pegg" : "wechat",
                        "desc", "unpaid", "title", o.get("title"), "extra", o.get("pack")));
            }
            records.sort(Comparator.comparingLong(o -> -o.getLongValue("tm")));
            return page(records, r, "upack", "list", 20);
        }, "/user/trade/record/list");

        s.route(r -> s.cat("pegg_recharge"), "/user/pegg_recharge/list");
        s.route(r -> withConsumeUrls(r, filter(s.cat("vip_ways"), v -> r.str("biz").isEmpty() || r.str("biz").equals(v.getString("biz")))), "/user/vip/way");
        s.route(r -> withConsumeUrls(r, s.cat("coin_ways")), "/user/coin/way");
        s.route(r -> obj("mode", r.num("mode", 1)), "/user/vip/overseas");
        s.route(r -> {
            JSONObject a = activity(s, r.str("pack"));
            return obj("id", a.get("id"), "money", a.get("money"), "consume_url", payLink(r, a.getString("pack"), WECHAT), "name", a.get("name"),
                    "gif_url", a.get("gif_url"), "img_url", a.get("img_url"));
        }, "/user/use/activity");
        s.route(r -> {
            JSONObject u = s.user(r), a = activity(s, r.str("pack"));
            check(r.num("aType", 0) == 0 || r.num("aType", 0) == a.getIntValue("type"), NOT_FOUND, "no such activity");
            String key = u.getString("id") + ":" + a.getString("pack");
            s.table("coupons").putIfAbsent(key, now());
            long left = Math.max(0, (s.table("coupons").getLongValue(key) + 86_400_000L - now()) / 1000);
            a.put("count_down", left);
            return obj("pack", a.get("pack"), "info", a);
        }, "/user/obtain/activity");

        s.route(r -> {
            check(s.user(r).getIntValue("vType") > 0, DENIED, "VIP only");
            return null;
        }, "/user/draw/album");
        // pack: the draft's model ids ({"role": [..], "scene": [..], "prop": [..], "prod_type": n}) as Base64 JSON;
        // code 5003 tells the app there is nothing to buy (free materials, or a VIP)
        s.route(r -> {
            JSONObject ids = JSON.parseObject(new String(Base64.getDecoder().decode(r.str("pack")), StandardCharsets.UTF_8));
            List<JSONObject> paid = filter(s.cat("m3d"), m -> m.getIntValue("price") > 0
                    && ids.getJSONArray(m.getString("kind")) != null
                    && ids.getJSONArray(m.getString("kind")).stream().anyMatch(x -> ((Number) x).longValue() == m.getLongValue("id")));
            JSONObject u = s.userOrNull(r);
            check(!paid.isEmpty() && (u == null || u.getIntValue("vType") == 0), NOTHING_TO_BUY, "nothing to buy");
            List<JSONObject> info = new ArrayList<>();
            int price = 0;
            for (JSONObject m : paid) {
                price += m.getIntValue("price");
                info.add(buyEntry(m.getIntValue("price"), m.get("icon_url"), m.get("name")));
            }
            return obj("buy_info", info, "buy_pack", obj("pack", "m3d", "title", "3D materials", "price", price, "hour", 0), "price", price);
        }, "/get/3d/permission/pack");
        s.route(r -> obj("vip_info", withConsumeUrls(r, s.cat("vip_ways")).get(0), "buy_info", buyInfo(packPrice(s, r.str("pack"))), "pack", r.str("pack")),
                "/get/ai/3d/material/pack");
        s.route(r -> {
            String key = s.user(r).getString("id") + ":" + r.num("type", 1) + ":" + today();
            check(!s.table("free_uses").containsKey(key), DENIED, "today's free use is spent");
            s.table("free_uses").put(key, now());
            return obj("count", 1, "free", 0);
        }, "/get/3d/use/free");

        s.route(r -> { s.user(r); return obj("phone_gift", 0, "way_count", 0); }, "/shell/gift/query");
        s.route(r -> { s.user(r); throw new ApiError(DENIED, "no phone shell gift to claim"); }, "/shell/gift/apply");
        s.route(r -> {
            JSONObject u = s.user(r);
            for (String k : new String[]{"consignee_name", "consignee_phone", "consignee_address", "consignee_model"}) check(!r.str(k).isBlank(), BAD, k + " is missing");
            JSONObject o = order(s, u, "shell:" + r.str("consignee_model") + ":" + r.str("consignee_color"), WECHAT);
            o.put("price", r.num("consignee_price", 0));
            o.put("address", r.str("consignee_address"));
            return obj("id", o.get("id"), "pay_order", null, "link", payLink(r, null, WECHAT) + "&order=" + o.get("id"));
        }, "/shell/order/commit");

        s.route(r -> {
            JSONObject u = s.user(r);
            int amount = r.num("crash", 0);
            check(amount > 0, BAD, "nothing to withdraw");
            check(amount <= u.getIntValue("money"), NOT_ENOUGH, "money not enough");
            throw new ApiError(DENIED, "withdrawal is not available");
        }, "/user/crash/apply");

        s.route(r -> {
            long uid = s.user(r).getLongValue("id");
            String goods = r.str("goodsId");
            return obj("giveNum", filter(values(s.table("orders")), o -> o.getLongValue("uid") == uid && goods.equals(o.getString("pack"))
                    && "paid".equals(o.getString("status"))).size());
        }, "/prod-api/sale/give_record/by_uid");
    }

    static JSONObject order(StubServer s, JSONObject u, String pack, int way) {
        check(pack != null && !pack.isBlank(), BAD, "no pack");
        JSONObject price = packPrice(s, pack);
        long id = s.nextId();
        JSONObject o = obj("id", String.valueOf(id), "uid", u.get("id"), "pack", pack, "title", price.get("title"), "price", price.get("price"),
                "way", way, "status", "unpaid", "time", now(), "attempts", 0);
        s.table("orders").put(String.valueOf(id), o);
        return o;
    }

    static JSONObject tradeLinks(StubServer s, Req r, String pack, List<?> ways) {
        JSONObject o = order(s, s.user(r), pack, ((Number) ways.get(0)).intValue());
        List<JSONObject> buy = new ArrayList<>();
        for (Object w : ways) {
            int way = ((Number) w).intValue();
            buy.add(obj("title", way == ALIPAY ? "Alipay" : way == PEGG ? "Pegg" : "WeChat", "way", way,
                    "money", o.getIntValue("price") / 100.0, "link", payLink(r, null, way) + "&order=" + o.get("id")));
        }
        return obj("link", buy.get(0).get("link"), "count", o.get("price"), "buy", buy);
    }

    /** The WeChat order the app hands to the WeChat app (WechatTradeResult); its notify link answers unpaid. */
    static JSONObject wechatPrepay(Req r, JSONObject order) {
        String prepayId = "wx" + order.getString("id") + "-" + order.getIntValue("attempts");
        String nonce = Long.toHexString(new java.util.Random().nextLong()), timestamp = String.valueOf(now() / 1000);
        // The sign is the hex of Java's String.hashCode over the app id, prepay id, nonce and
        // timestamp joined by "&". WeChat Pay signs with the merchant's key instead, so the WeChat
        // app would not accept this sign.
        String sign = Integer.toHexString(String.join("&", APP_ID, prepayId, nonce, timestamp).hashCode());
        return obj("appid", APP_ID, "mchid", "stand-in", "prepayId", prepayId, "packageValue", "Sign=WXPay", "nonceStr", nonce,
                "timestamp", timestamp, "sign", sign, "orderId", order.getString("id"),
                "notifyUrl", payLink(r, null, WECHAT) + "&order=" + order.getString("id") + "&notify=1");
    }

    /** way is the pay way's number, or the app's "__PAYWAY__" placeholder for links where the app picks the way. */
    static String payLink(Req r, String pack, Object way) {
        return "${base}/pay/order?way=" + way + (pack == null ? "" : "&pack=" + pack) + (r.token == null ? "" : "&auth_token=" + r.token);
    }

    static List<JSONObject> withConsumeUrls(Req r, List<JSONObject> ways) {
        for (JSONObject w : ways) w.put("consume_url", payLink(r, w.getString("pack"), "__PAYWAY__"));
        return ways;
    }

    static JSONObject packPrice(StubServer s, String pack) {
        for (JSONObject p : s.cat("pack_prices")) if (p.getString("pack").equals(pack)) return p;
        for (JSONObject v : s.cat("vip_ways")) if (v.getString("pack").equals(pack)) return obj("pack", pack, "title", v.get("title"), "price", v.get("price"), "hour", 0);
        for (JSONObject g : s.cat("pegg_recharge")) if (g.getString("pack").equals(pack)) return obj("pack", pack, "title", g.get("title"), "price", g.get("price"), "hour", 0);
        for (JSONObject a : s.cat("activities")) if (a.getString("pack").equals(pack)) return obj("pack", pack, "title", a.get("name"), "price", a.get("money"), "hour", 0);
        for (JSONObject a : s.cat("albums")) if (pack.equals("album:" + a.get("album_id"))) return obj("pack", pack, "title", a.get("name"), "price", a.get("price"), "hour", 0);
        return obj("pack", pack, "title", pack, "price", 100, "hour", 0);
    }

    static List<JSONObject> buyInfo(JSONObject p) {
        return List.of(buyEntry(p.getIntValue("price"), "", p.get("title")));
    }

    /** One thing to buy: its price, and the egg (a tenth) and VIP (eight tenths) prices. */
    static JSONObject buyEntry(int price, Object icon, Object title) {
        return obj("price", price, "icon_url", icon, "title", title, "d_price", price, "p_price", price / 10, "v_price", price * 8 / 10);
    }

    static JSONObject activity(StubServer s, String pack) {
        List<JSONObject> all = s.cat("activities");
        return all.stream().filter(a -> a.getString("pack").equals(pack)).findFirst().orElse(all.get(0));
    }
}
