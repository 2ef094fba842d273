// Stand-in for the app's server (not reachable here): its servlet actions over in-memory tables,
// loaded at each start from data.tsv.
package server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Data {

    private static final String NOT_COVERED = "该地区没有覆盖，请重新选择地区";

    private final StandInServer server;
    private final Map<String, List<Map<String, String>>> tables = new LinkedHashMap<>();
    private final Map<String, List<String>> columns = new LinkedHashMap<>();

    Data(StandInServer server, String base) {
        this.server = server;
        load(base);
        for (Map<String, String> o : t("order")) {
            if (o.get("order_total").isEmpty()) o.put("order_total", "" + installTotal(o));
        }
    }

    /** data.tsv: "[table]" line, header line, rows; tab-separated; "#" starts a comment line. */
    private void load(String base) {
        try (InputStream in = Data.class.getResourceAsStream("/server/data.tsv")) {
            if (in == null) throw new IllegalStateException("server/data.tsv not found");
            BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String table = null;
            List<String> header = null;
            for (String line; (line = r.readLine()) != null; ) {
                if (line.trim().isEmpty() || line.startsWith("#")) continue;
                if (line.startsWith("[")) {
                    table = line.substring(1, line.indexOf(']'));
                    header = null;
                } else if (header == null) {
                    header = List.of(line.split("\t"));
                    columns.put(table, header);
                    t(table);
                } else {
                    String[] f = line.split("\t", -1);
                    Map<String, String> row = new LinkedHashMap<>();
                    for (int i = 0; i < header.size(); i++) {
                        row.put(header.get(i), i < f.length ? f[i].replace("${base}", base) : "");
                    }
                    t(table).add(row);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    String handle(String path, String action, Map<String, String> p) {
        String code;
        switch (path) {
            case "/cooperation/shifuhelp/servlet.jspx": code = "S"; break;
            case "/cooperation/service/servlet.jspx": code = "V"; break;
            case "/app/servlet.jspx": code = "P"; break;
            case "/api/servlet.jspx": code = "A"; break;
            case "/service/servlet.jspx": code = "E"; break;
            case "/projects/demo/common_servlet.jspx": code = "K"; break;
            default: return null;
        }
        switch (code + " " + action) {
            case "S loginDealer": return loginDealer(p);
            case "S registerDealer": return registerDealer(p);
            case "S forgetDealerPassword": return forgetDealerPassword(p);
            case "S auditDealer": return auditDealer(p);
            case "S selectFee": return selectFeeWrapped(p);
            case "S insertOrder": return insertOrderWrapped(p);
            case "S selectOrderById":
            case "P selectOrderById":
            case "A selectOrderById": return selectOrderById(p);
            case "S updateOrder3Status": return updateOrder3Status(p);
            case "V selectArea": return json(t("area"));
            case "V selectFee2": return json(filter("fee2", "fee2_name", v(p, "name")));
            case "V insertOrder2": return insertOrder2(p);
            case "V insertOrder3": return insertOrder3(p);
            case "V selectFee": return json(filter("fee", "fee_name", v(p, "name")));
            case "V insertOrder": return insertOrderPlain(p);
            case "P updateOrderStatus":
            case "A updateOrderStatus": return updateOrderStatus(p);
            case "P selectOrder2": return page(outputs(newest(filter("order2", "dealer_id", v(p, "dealerId")), "order2_time"), "order2"), p);
            case "A selectOrder": return selectOrder(p);
            case "A selectOrder3": return page(outputs(newest(filter("order3", "dealer_id", v(p, "dealerId")), "order3_time"), "order3"), p);
            case "A pay": return pay(p);
            case "A insertNote2": return insertNote(p, "order2");
            case "A insertNote": return insertNote(p, "order");
            case "E selectDealerById": return json(listOf(find("dealer", "dealer_id", v(p, "dealerId"))));
            case "E updateDealerImage": return setDealer(p, "dealer_image", v(p, "image"));
            case "E resetDealerPassword": return resetDealerPassword(p);
            case "E selectRecord": return page(newest(filter("record", "dealer_id", v(p, "dealerId")), "record_time"), p);
            case "E selectWorker": return page(t("worker"), p);
            case "E selectNote": return selectNote(p);
            case "E selectCard": return json(filter("card", "dealer_id", v(p, "dealerId")));
            case "E deleteCard": return t("card").remove(find("card", "card_id", v(p, "cardId"))) ? "ok" : "no";
            case "E insertCard": return insertCard(p);
            case "E insertDeposit": return insertDeposit(p);
            case "E insertAdvice": return insertAdvice(p);
            case "K code": return v(p, "phone").isEmpty() ? "no" : server.sendCode(v(p, "phone"));
            default: return null;
        }
    }

    // ---- accounts

    private String loginDealer(Map<String, String> p) {
        Map<String, String> d = find("dealer", "dealer_phone", v(p, "phone"));
        if (d == null || !d.get("dealer_password").equals(v(p, "password"))) return "no";
        return json(listOf(d));
    }

    private String registerDealer(Map<String, String> p) {
        String phone = v(p, "phone");
        if (find("dealer", "dealer_phone", phone) != null) return "has";
        if (!server.checkCode(phone, p.get("code"))) return "bad identification code";
        server.codes.remove(phone);
        Map<String, String> d = newRow("dealer", "dealer_id", 10001);
        d.put("dealer_phone", phone);
        d.put("dealer_password", v(p, "password"));
        d.put("dealer_money", "0");
        d.put("dealer_workerScore", "100");
        d.put("dealer_certificate", "0");
        record(d.get("dealer_id"), "1", "欢迎注册，请提交资料等待审核");
        return d.get("dealer_id");
    }

    private String forgetDealerPassword(Map<String, String> p) {
        Map<String, String> d = find("dealer", "dealer_phone", v(p, "phone"));
        if (d == null) return "no";
        if (!server.checkCode(v(p, "phone"), p.get("code"))) return "bad identification code";
        server.codes.remove(v(p, "phone"));
        d.put("dealer_password", v(p, "password"));
        return "ok";
    }

    private String auditDealer(Map<String, String> p) {
        Map<String, String> d = find("dealer", "dealer_id", v(p, "dealerId"));
        if (d == null) return "no";
        d.put("dealer_name", v(p, "name"));
        d.put("dealer_store", v(p, "store"));
        d.put("dealer_telphone", v(p, "telphone"));
        d.put("dealer_address", v(p, "address"));
        d.put("dealer_addressPoint", v(p, "addressPoint"));
        d.put("dealer_city", v(p, "city"));
        d.put("dealer_license", v(p, "image"));
        d.put("dealer_certificate", "1");
        record(d.get("dealer_id"), "3", "资料已提交，正在审核");
        return "ok";
    }

    /** The old password is checked here, not only on the phone. */
    private String resetDealerPassword(Map<String, String> p) {
        Map<String, String> d = find("dealer", "dealer_id", v(p, "dealerId"));
        if (d == null || !d.get("dealer_password").equals(v(p, "oldPassword"))) return "no";
        return setDealer(p, "dealer_password", v(p, "password"));
    }

    private String setDealer(Map<String, String> p, String key, String value) {
        Map<String, String> d = find("dealer", "dealer_id", v(p, "dealerId"));
        if (d == null) return "no";
        d.put(key, value);
        return "ok";
    }

    // ---- install orders

    private String selectFeeWrapped(Map<String, String> p) {
        List<Map<String, String>> fees = filter("fee", "fee_name", v(p, "name"));
        if (fees.isEmpty()) return json(mapOf("result", "200", "message", NOT_COVERED));
        return json(mapOf("result", "1", "message", "ok", "data", fees));
    }

    private String insertOrderWrapped(Map<String, String> p) {
        Map<String, String> fee = find("fee", "fee_id", v(p, "feeId"));
        int type = intOf(v(p, "type"));
        if (fee == null || type < 1 || type > 3) return json(mapOf("result", "200", "message", NOT_COVERED));
        Map<String, String> o = newOrder(p, fee, fee.get("fee_price1" + type));
        return json(mapOf("result", "1", "message", "ok", "data", o.get("order_id")));
    }

    private String insertOrderPlain(Map<String, String> p) {
        Map<String, String> fee = find("fee", "fee_id", v(p, "feeId"));
        if (fee == null) return "no";
        Map<String, String> o = newOrder(p, fee, fee.get("fee_price1"));
        return "2".equals(p.get("type")) ? "ok" : o.get("order_id");
    }

    private Map<String, String> newOrder(Map<String, String> p, Map<String, String> fee, String price1) {
        Map<String, String> o = newRow("order", "order_id", 20001);
        o.put("dealer_id", v(p, "dealerId"));
        o.put("fee_id", fee.get("fee_id"));
        o.put("order_type", v(p, "type"));
        o.put("order_mode", v(p, "mode"));
        for (String k : new String[]{"name", "phone", "address1", "address1Point", "address2", "address2Point",
                "date1", "date2", "door", "distance", "remark"}) {
            o.put("order_" + k, v(p, k));
        }
        o.put("order_method", p.containsKey("method") ? v(p, "method") : "0");
        o.put("order_price1", price1);
        o.put("order_price2", fee.get("fee_price2"));
        o.put("order_price3", fee.get("fee_price3"));
        o.put("order_price4", fee.get("fee_price4"));
        o.put("order_total", "" + installTotal(o));
        o.put("order_status", "0");
        o.put("order_payStatus", "0");
        o.put("order_payType", p.containsKey("payType") ? v(p, "payType") : "0");
        o.put("order_time", "" + System.currentTimeMillis());
        record(o.get("dealer_id"), "4", "订单xjdh" + o.get("order_id") + "已提交");
        return o;
    }

    /** The app's rule: doors x type price, km over 30 x km price, months x maintenance price, floors x floor price. */
    private static int installTotal(Map<String, String> o) {
        int distance = intOf(o.get("order_distance"));
        int method = intOf(o.get("order_method"));
        return intOf(o.get("order_door")) * intOf(o.get("order_price1"))
                + (distance > 30 ? (distance - 30) * intOf(o.get("order_price4")) : 0)
                + intOf(o.get("order_date2").replaceAll("\\D", "")) * intOf(o.get("order_price3"))
                + (method > 0 ? method * intOf(o.get("order_price2")) : 0);
    }

    private String selectOrder(Map<String, String> p) {
        List<String> statuses = List.of(v(p, "status").split(","));
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> o : filter("order", "dealer_id", v(p, "dealerId"))) {
            if (statuses.contains(o.get("order_status"))) rows.add(o);
        }
        return page(outputs(newest(rows, "order_time"), "order"), p);
    }

    private String updateOrderStatus(Map<String, String> p) {
        Map<String, String> o = find("order", "order_id", v(p, "orderId"));
        String status = v(p, "status");
        if (o == null || !status.matches("\\d")) return "no";
        if (status.equals("6") && !o.get("order_status").matches("[01]")) return "no";
        o.put("order_status", status);
        if (status.equals("6")) record(o.get("dealer_id"), "5", "订单xjdh" + o.get("order_id") + "已取消");
        return "ok";
    }

    private String selectOrderById(Map<String, String> p) {
        String type = v(p, "type");
        String table = type.equals("2") ? "order2" : type.equals("3") ? "order3" : "order";
        return json(listOf(output(find(table, table + "_id", v(p, "id")), table)));
    }

    // ---- project and service orders

    private String insertOrder2(Map<String, String> p) {
        Map<String, String> fee2 = find("fee2", "fee2_id", v(p, "fee2Id"));
        int type = intOf(v(p, "type"));
        if (fee2 == null || type < 1 || type > 4 || !v(p, "number").matches("\\d+")) return "";
        Map<String, String> o = newRow("order2", "order2_id", 30001);
        o.put("dealer_id", v(p, "dealerId"));
        o.put("fee2_id", fee2.get("fee2_id"));
        o.put("order2_name", v(p, "name"));
        o.put("order2_area", v(p, "city"));
        o.put("order2_date", v(p, "date"));
        o.put("order2_type", "" + type);
        o.put("order2_number", v(p, "number"));
        o.put("order2_method", v(p, "method"));
        o.put("order2_remark", v(p, "remark"));
        o.put("order2_total", "" + intOf(fee2.get("fee2_price" + type)) * intOf(v(p, "number")));
        for (int n = 1; n <= 3; n++) {
            o.put("order2_pay" + n + "Type", "0");
            o.put("order2_pay" + n + "Price", "0");
        }
        o.put("order2_status", "0");
        o.put("order2_time", "" + System.currentTimeMillis());
        record(o.get("dealer_id"), "4", "工程订单" + o.get("order2_id") + "已提交");
        if (v(p, "pay1Type").equals("1")) {
            pay(Map.of("body", o.get("order2_id") + "-pay1Type", "price", "" + intOf(o.get("order2_total")) * 0.2));
        }
        return o.get("order2_id");
    }

    /** The dealer's choice of offline payment for one instalment: recorded; the order stays as it is until the
     *  back office confirms the payment, which the stand-in does not do by itself. */
    private String pay(Map<String, String> p) {
        Matcher m = Pattern.compile("(.+)-pay([123])Type").matcher(v(p, "body"));
        if (!m.matches()) return "no";
        Map<String, String> o = find("order2", "order2_id", m.group(1));
        if (o == null) return "no";
        record(o.get("dealer_id"), "4", "工程订单" + o.get("order2_id") + "选择线下付款" + v(p, "price") + "元，等待确认");
        return "ok";
    }

    private String updateOrder3Status(Map<String, String> p) {
        Map<String, String> o = find("order3", "order3_id", v(p, "order3Id"));
        if (o == null || !"3".equals(p.get("status")) || !o.get("order3_status").equals("2")) return "no";
        o.put("order3_status", "3");
        return "ok";
    }

    private String insertOrder3(Map<String, String> p) {
        Map<String, String> o = newRow("order3", "order3_id", 40001);
        o.put("dealer_id", v(p, "dealerId"));
        for (String k : new String[]{"name", "price", "date", "address", "remark", "mode"}) {
            o.put("order3_" + k, v(p, k));
        }
        o.put("picture", v(p, "picture"));
        o.put("order3_status", "0");
        o.put("order3_time", "" + System.currentTimeMillis());
        return "ok";
    }

    // ---- notes

    /** A dealer's appraisal of the worker of an install order ("order") or project order ("order2"). */
    private String insertNote(Map<String, String> p, String table) {
        Map<String, String> o = find(table, table + "_id", v(p, table + "Id"));
        Map<String, String> worker = find("worker", "worker_id", v(p, "workerId"));
        if (o == null || worker == null) return "no";
        if (find("note", table + "_id", o.get(table + "_id")) != null) return "has";
        double score;
        if (table.equals("order")) {
            score = doubleOf(v(p, "score"));
        } else {
            score = (doubleOf(v(p, "score1")) + doubleOf(v(p, "score2")) + doubleOf(v(p, "score3"))
                    + doubleOf(v(p, "score4"))) / 4;
            o.put("order2_status", "5");
        }
        Map<String, String> note = newRow("note", "note_id", 90001);
        note.put("note_score", number(score));
        note.put("note_content", v(p, "content"));
        note.put("note_time", "" + System.currentTimeMillis());
        note.put("target_type", "worker");
        note.put("target_id", worker.get("worker_id"));
        note.put("author_type", "dealer");
        note.put("author_id", v(p, "dealerId"));
        note.put(table + "_id", o.get(table + "_id"));
        double sum = 0;
        int count = 0;
        for (Map<String, String> n : filter("note", "target_id", worker.get("worker_id"))) {
            if (n.get("target_type").equals("worker") && n.get("author_type").equals("dealer")) {
                sum += doubleOf(n.get("note_score"));
                count++;
            }
        }
        worker.put("worker_dealerScore", number(Math.round(sum / count)));
        record(v(p, "dealerId"), "6", "您对工人" + worker.get("worker_name") + "的评价已提交");
        return "ok";
    }

    /** Notes about a worker (workerId) or about a dealer (dealerId), newest first, author flattened in. */
    private String selectNote(Map<String, String> p) {
        String targetType = p.containsKey("workerId") ? "worker" : "dealer";
        String targetId = v(p, targetType + "Id");
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> n : newest(filter("note", "target_id", targetId), "note_time")) {
            if (!n.get("target_type").equals(targetType)) continue;
            Map<String, String> out = new LinkedHashMap<>();
            for (String k : new String[]{"note_id", "note_score", "note_content", "note_time"}) out.put(k, n.get(k));
            String author = n.get("author_type");
            Map<String, String> a = find(author, author + "_id", n.get("author_id"));
            if (a != null) {
                out.put(author + "_name", a.get(author + "_name"));
                out.put(author + "_phone", a.get(author + "_phone"));
            }
            rows.add(out);
        }
        return page(rows, p);
    }

    // ---- wallet and cards

    private String insertCard(Map<String, String> p) {
        if (!server.checkCode(v(p, "phone"), p.get("code"))) return "bad identification code";
        for (Map<String, String> c : filter("card", "dealer_id", v(p, "dealerId"))) {
            if (c.get("card_number").equals(v(p, "number"))) return "has";
        }
        server.codes.remove(v(p, "phone"));
        Map<String, String> c = newRow("card", "card_id", 80001);
        c.put("dealer_id", v(p, "dealerId"));
        c.put("card_bank", v(p, "bank"));
        c.put("card_number", v(p, "number"));
        c.put("card_phone", v(p, "phone"));
        return "ok";
    }

    private String insertDeposit(Map<String, String> p) {
        Map<String, String> d = find("dealer", "dealer_id", v(p, "dealerId"));
        Map<String, String> card = find("card", "card_id", v(p, "cardId"));
        String price = v(p, "price");
        if (d == null || card == null || !card.get("dealer_id").equals(d.get("dealer_id")) || !price.matches("\\d+")
                || Integer.parseInt(price) <= 0 || Integer.parseInt(price) > intOf(d.get("dealer_money"))) {
            return "no";
        }
        Map<String, String> deposit = newRow("deposit", "deposit_id", 85001);
        deposit.put("dealer_id", d.get("dealer_id"));
        deposit.put("card_id", card.get("card_id"));
        deposit.put("deposit_price", price);
        deposit.put("deposit_remark", v(p, "remark"));
        deposit.put("deposit_time", "" + System.currentTimeMillis());
        deposit.put("deposit_state", "0");
        d.put("dealer_money", "" + (intOf(d.get("dealer_money")) - Integer.parseInt(price)));
        record(d.get("dealer_id"), "2", "提现申请" + price + "元已提交");
        return "ok";
    }

    private String insertAdvice(Map<String, String> p) {
        Map<String, String> a = newRow("advice", "advice_id", 1);
        a.put("dealer_id", v(p, "dealerId"));
        a.put("advice_content", v(p, "content"));
        a.put("advice_time", "" + System.currentTimeMillis());
        return "ok";
    }

    /** ShowAPI-style bank-card lookup by the longest known number prefix. */
    String bankLookup(String number) {
        String digits = number == null ? "" : number.replaceAll("\\s", "");
        Map<String, String> best = null;
        for (Map<String, String> b : t("bank")) {
            if (digits.startsWith(b.get("bank_prefix"))
                    && (best == null || b.get("bank_prefix").length() > best.get("bank_prefix").length())) best = b;
        }
        if (best == null || !digits.matches("\\d{12,19}")) {
            return json(mapOf("showapi_res_code", "-1", "showapi_res_body", "{}"));
        }
        String body = json(mapOf("bankName", best.get("bank_name"), "cardType", best.get("card_type"), "cardNum", digits));
        return json(mapOf("showapi_res_code", "0", "showapi_res_body", body));
    }

    private void record(String dealerId, String type, String remark) {
        Map<String, String> r = newRow("record", "record_id", 95001);
        r.put("dealer_id", dealerId);
        r.put("record_type", type);
        r.put("record_remark", remark);
        r.put("record_time", "" + System.currentTimeMillis());
    }

    // ---- output shapes

    /** An order row as the app reads it: its worker joined in (worker keys absent when none), isNote when appraised. */
    private Map<String, String> output(Map<String, String> o, String table) {
        if (o == null) return null;
        Map<String, String> out = new LinkedHashMap<>(o);
        out.remove("worker_id");
        Map<String, String> worker = find("worker", "worker_id", o.get("worker_id"));
        if (worker != null) out.putAll(worker);
        if (!table.equals("order3") && find("note", table + "_id", o.get(table + "_id")) != null) out.put("isNote", "1");
        return out;
    }

    private List<Map<String, String>> outputs(List<Map<String, String>> rows, String table) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> o : rows) out.add(output(o, table));
        return out;
    }

    private static String page(List<Map<String, String>> rows, Map<String, String> p) {
        int size = intOf(p.get("size"));
        if (size <= 0) size = 8;
        int current = Math.max(1, intOf(p.get("current")));
        int from = Math.min(rows.size(), (current - 1) * size);
        List<Map<String, String>> list = rows.subList(from, Math.min(rows.size(), from + size));
        return json(mapOf("list", list, "current", "" + current, "pageCount", "" + (rows.size() + size - 1) / size));
    }

    // ---- tables

    private List<Map<String, String>> t(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    private Map<String, String> find(String table, String key, String value) {
        for (Map<String, String> row : t(table)) {
            if (value != null && value.equals(row.get(key))) return row;
        }
        return null;
    }

    private List<Map<String, String>> filter(String table, String key, String value) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> row : t(table)) {
            if (value.equals(row.get(key))) rows.add(row);
        }
        return rows;
    }

    private static List<Map<String, String>> newest(List<Map<String, String>> rows, String timeKey) {
        List<Map<String, String>> sorted = new ArrayList<>(rows);
        Collections.reverse(sorted);
        sorted.sort(Comparator.comparingLong((Map<String, String> r) -> longOf(r.get(timeKey))).reversed());
        return sorted;
    }

    /** A new row with every column of the table ("" until set) and the next free numeric id. */
    private Map<String, String> newRow(String table, String idKey, int firstId) {
        int id = firstId;
        for (Map<String, String> row : t(table)) id = Math.max(id, intOf(row.get(idKey)) + 1);
        Map<String, String> row = new LinkedHashMap<>();
        for (String c : columns.getOrDefault(table, Collections.emptyList())) row.put(c, "");
        row.put(idKey, "" + id);
        t(table).add(row);
        return row;
    }

    // ---- values

    private static String v(Map<String, String> p, String key) {
        String value = p.get(key);
        return value == null ? "" : value;
    }

    private static int intOf(String s) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static long longOf(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static double doubleOf(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String number(double d) {
        return d == Math.rint(d) ? "" + (long) d : "" + d;
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<Map<String, String>> listOf(Map<String, String> row) {
        List<Map<String, String>> list = new ArrayList<>();
        if (row != null) list.add(row);
        return list;
    }

    private static Map<String, Object> mapOf(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String json(Object o) {
        StringBuilder sb = new StringBuilder();
        write(sb, o);
        return sb.toString();
    }

    private static void write(StringBuilder sb, Object o) {
        if (o instanceof Map) {
            sb.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                if (!first) sb.append(',');
                first = false;
                write(sb, String.valueOf(e.getKey()));
                sb.append(':');
                write(sb, e.getValue());
            }
            sb.append('}');
        } else if (o instanceof Collection) {
            sb.append('[');
            boolean first = true;
            for (Object item : (Collection<?>) o) {
                if (!first) sb.append(',');
                first = false;
                write(sb, item);
            }
            sb.append(']');
        } else if (o instanceof Number || o instanceof Boolean) {
            sb.append(o);
        } else if (o == null) {
            sb.append("null");
        } else {
            sb.append('"');
            for (char c : o.toString().toCharArray()) {
                if (c == '"' || c == '\\') sb.append('\\').append(c);
                else if (c == '\n') sb.append("\\n");
                else if (c == '\r') sb.append("\\r");
                else if (c == '\t') sb.append("\\t");
                else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                else sb.append(c);
            }
            sb.append('"');
        }
    }
}
