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
        for (Map<String, String> order : rows("order")) {
            if (order.get("order_total").isEmpty()) order.put("order_total", "" + installTotal(order));
        }
    }

    /** data.tsv: "[table]" line, header line, rows; tab-separated; "#" starts a comment line. */
    private void load(String base) {
        try (InputStream in = Data.class.getResourceAsStream("/server/data.tsv")) {
            if (in == null) throw new IllegalStateException("server/data.tsv not found");
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String table = null;
            List<String> header = null;
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.trim().isEmpty() || line.startsWith("#")) continue;
                if (line.startsWith("[")) {
                    table = line.substring(1, line.indexOf(']'));
                    header = null;
                } else if (header == null) {
                    header = List.of(line.split("\t"));
                    columns.put(table, header);
                    rows(table);
                } else {
                    String[] fields = line.split("\t", -1);
                    Map<String, String> row = new LinkedHashMap<>();
                    for (int i = 0; i < header.size(); i++) {
                        row.put(header.get(i), i < fields.length ? fields[i].replace("${base}", base) : "");
                    }
                    rows(table).add(row);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    String handle(String path, String action, Map<String, String> params) {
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
            case "S loginDealer": return loginDealer(params);
            case "S registerDealer": return registerDealer(params);
            case "S forgetDealerPassword": return forgetDealerPassword(params);
            case "S auditDealer": return auditDealer(params);
            case "S selectFee": return selectFeeWrapped(params);
            case "S insertOrder": return insertOrderWrapped(params);
            case "S selectOrderById":
            case "P selectOrderById":
            case "A selectOrderById": return selectOrderById(params);
            case "S updateOrder3Status": return updateOrder3Status(params);
            case "V selectArea": return json(rows("area"));
            case "V selectFee2": return json(filter("fee2", "fee2_name", param(params, "name")));
            case "V insertOrder2": return insertOrder2(params);
            case "V insertOrder3": return insertOrder3(params);
            case "V selectFee": return json(filter("fee", "fee_name", param(params, "name")));
            case "V insertOrder": return insertOrderPlain(params);
            case "P updateOrderStatus":
            case "A updateOrderStatus": return updateOrderStatus(params);
            case "P selectOrder2":
                return page(outputs(newest(filter("order2", "dealer_id", param(params, "dealerId")), "order2_time"), "order2"), params);
            case "A selectOrder": return selectOrder(params);
            case "A selectOrder3":
                return page(outputs(newest(filter("order3", "dealer_id", param(params, "dealerId")), "order3_time"), "order3"), params);
            case "A pay": return pay(params);
            case "A insertNote2": return insertNote(params, "order2");
            case "A insertNote": return insertNote(params, "order");
            case "E selectDealerById": return json(listOf(find("dealer", "dealer_id", param(params, "dealerId"))));
            case "E updateDealerImage": return setDealer(params, "dealer_image", param(params, "image"));
            case "E resetDealerPassword": return resetDealerPassword(params);
            case "E selectRecord":
                return page(newest(filter("record", "dealer_id", param(params, "dealerId")), "record_time"), params);
            case "E selectWorker": return page(rows("worker"), params);
            case "E selectNote": return selectNote(params);
            case "E selectCard": return json(filter("card", "dealer_id", param(params, "dealerId")));
            case "E deleteCard": return rows("card").remove(find("card", "card_id", param(params, "cardId"))) ? "ok" : "no";
            case "E insertCard": return insertCard(params);
            case "E insertDeposit": return insertDeposit(params);
            case "E insertAdvice": return insertAdvice(params);
            case "K code": return param(params, "phone").isEmpty() ? "no" : server.sendCode(param(params, "phone"));
            default: return null;
        }
    }

    // ---- accounts

    private String loginDealer(Map<String, String> params) {
        Map<String, String> dealer = find("dealer", "dealer_phone", param(params, "phone"));
        if (dealer == null || !dealer.get("dealer_password").equals(param(params, "password"))) return "no";
        return json(listOf(dealer));
    }

    private String registerDealer(Map<String, String> params) {
        String phone = param(params, "phone");
        if (find("dealer", "dealer_phone", phone) != null) return "has";
        if (!server.checkCode(phone, params.get("code"))) return "bad identification code";
        server.codes.remove(phone);
        Map<String, String> dealer = newRow("dealer", "dealer_id", 10001);
        dealer.put("dealer_phone", phone);
        dealer.put("dealer_password", param(params, "password"));
        dealer.put("dealer_money", "0");
        dealer.put("dealer_workerScore", "100");
        dealer.put("dealer_certificate", "0");
        record(dealer.get("dealer_id"), "1", "欢迎注册，请提交资料等待审核");
        return dealer.get("dealer_id");
    }

    private String forgetDealerPassword(Map<String, String> params) {
        Map<String, String> dealer = find("dealer", "dealer_phone", param(params, "phone"));
        if (dealer == null) return "no";
        if (!server.checkCode(param(params, "phone"), params.get("code"))) return "bad identification code";
        server.codes.remove(param(params, "phone"));
        dealer.put("dealer_password", param(params, "password"));
        return "ok";
    }

    private String auditDealer(Map<String, String> params) {
        Map<String, String> dealer = find("dealer", "dealer_id", param(params, "dealerId"));
        if (dealer == null) return "no";
        dealer.put("dealer_name", param(params, "name"));
        dealer.put("dealer_store", param(params, "store"));
        dealer.put("dealer_telphone", param(params, "telphone"));
        dealer.put("dealer_address", param(params, "address"));
        dealer.put("dealer_addressPoint", param(params, "addressPoint"));
        dealer.put("dealer_city", param(params, "city"));
        dealer.put("dealer_license", param(params, "image"));
        dealer.put("dealer_certificate", "1");
        record(dealer.get("dealer_id"), "3", "资料已提交，正在审核");
        return "ok";
    }

    /** The old password is checked here, not only on the phone. */
    private String resetDealerPassword(Map<String, String> params) {
        Map<String, String> dealer = find("dealer", "dealer_id", param(params, "dealerId"));
        if (dealer == null || !dealer.get("dealer_password").equals(param(params, "oldPassword"))) return "no";
        return setDealer(params, "dealer_password", param(params, "password"));
    }

    private String setDealer(Map<String, String> params, String key, String value) {
        Map<String, String> dealer = find("dealer", "dealer_id", param(params, "dealerId"));
        if (dealer == null) return "no";
        dealer.put(key, value);
        return "ok";
    }

    // ---- install orders

    private String selectFeeWrapped(Map<String, String> params) {
        List<Map<String, String>> fees = filter("fee", "fee_name", param(params, "name"));
        if (fees.isEmpty()) return json(mapOf("result", "200", "message", NOT_COVERED));
        return json(mapOf("result", "1", "message", "ok", "data", fees));
    }

    private String insertOrderWrapped(Map<String, String> params) {
        Map<String, String> fee = find("fee", "fee_id", param(params, "feeId"));
        int type = intOf(param(params, "type"));
        if (fee == null || type < 1 || type > 3) return json(mapOf("result", "200", "message", NOT_COVERED));
        Map<String, String> order = newOrder(params, fee, fee.get("fee_price1" + type));
        return json(mapOf("result", "1", "message", "ok", "data", order.get("order_id")));
    }

    private String insertOrderPlain(Map<String, String> params) {
        Map<String, String> fee = find("fee", "fee_id", param(params, "feeId"));
        if (fee == null) return "no";
        Map<String, String> order = newOrder(params, fee, fee.get("fee_price1"));
        return "2".equals(params.get("type")) ? "ok" : order.get("order_id");
    }

    private Map<String, String> newOrder(Map<String, String> params, Map<String, String> fee, String price1) {
        Map<String, String> order = newRow("order", "order_id", 20001);
        order.put("dealer_id", param(params, "dealerId"));
        order.put("fee_id", fee.get("fee_id"));
        order.put("order_type", param(params, "type"));
        order.put("order_mode", param(params, "mode"));
        for (String key : new String[]{"name", "phone", "address1", "address1Point", "address2", "address2Point",
                "date1", "date2", "door", "distance", "remark"}) {
            order.put("order_" + key, param(params, key));
        }
        order.put("order_method", params.containsKey("method") ? param(params, "method") : "0");
        order.put("order_price1", price1);
        order.put("order_price2", fee.get("fee_price2"));
        order.put("order_price3", fee.get("fee_price3"));
        order.put("order_price4", fee.get("fee_price4"));
        order.put("order_total", "" + installTotal(order));
        order.put("order_status", "0");
        order.put("order_payStatus", "0");
        order.put("order_payType", params.containsKey("payType") ? param(params, "payType") : "0");
        order.put("order_time", "" + System.currentTimeMillis());
        record(order.get("dealer_id"), "4", "订单xjdh" + order.get("order_id") + "已提交");
        return order;
    }

    /** The app's rule: doors x type price, km over 30 x km price, months x maintenance price, floors x floor price. */
    private static int installTotal(Map<String, String> order) {
        int distance = intOf(order.get("order_distance"));
        int method = intOf(order.get("order_method"));
        return intOf(order.get("order_door")) * intOf(order.get("order_price1"))
                + (distance > 30 ? (distance - 30) * intOf(order.get("order_price4")) : 0)
                + intOf(order.get("order_date2").replaceAll("\\D", "")) * intOf(order.get("order_price3"))
                + (method > 0 ? method * intOf(order.get("order_price2")) : 0);
    }

    private String selectOrder(Map<String, String> params) {
        List<String> statuses = List.of(param(params, "status").split(","));
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> order : filter("order", "dealer_id", param(params, "dealerId"))) {
            if (statuses.contains(order.get("order_status"))) rows.add(order);
        }
        return page(outputs(newest(rows, "order_time"), "order"), params);
    }

    private String updateOrderStatus(Map<String, String> params) {
        Map<String, String> order = find("order", "order_id", param(params, "orderId"));
        String status = param(params, "status");
        if (order == null || !status.matches("\\d")) return "no";
        if (status.equals("6") && !order.get("order_status").matches("[01]")) return "no";
        order.put("order_status", status);
        if (status.equals("6")) record(order.get("dealer_id"), "5", "订单xjdh" + order.get("order_id") + "已取消");
        return "ok";
    }

    private String selectOrderById(Map<String, String> params) {
        String type = param(params, "type");
        String table = type.equals("2") ? "order2" : type.equals("3") ? "order3" : "order";
        return json(listOf(output(find(table, table + "_id", param(params, "id")), table)));
    }

    // ---- project and service orders

    private String insertOrder2(Map<String, String> params) {
        Map<String, String> fee2 = find("fee2", "fee2_id", param(params, "fee2Id"));
        int type = intOf(param(params, "type"));
        if (fee2 == null || type < 1 || type > 4 || !param(params, "number").matches("\\d+")) return "";
        Map<String, String> order = newRow("order2", "order2_id", 30001);
        order.put("dealer_id", param(params, "dealerId"));
        order.put("fee2_id", fee2.get("fee2_id"));
        order.put("order2_name", param(params, "name"));
        order.put("order2_area", param(params, "city"));
        order.put("order2_date", param(params, "date"));
        order.put("order2_type", "" + type);
        order.put("order2_number", param(params, "number"));
        order.put("order2_method", param(params, "method"));
        order.put("order2_remark", param(params, "remark"));
        order.put("order2_total", "" + intOf(fee2.get("fee2_price" + type)) * intOf(param(params, "number")));
        for (int instalment = 1; instalment <= 3; instalment++) {
            order.put("order2_pay" + instalment + "Type", "0");
            order.put("order2_pay" + instalment + "Price", "0");
        }
        order.put("order2_status", "0");
        order.put("order2_time", "" + System.currentTimeMillis());
        record(order.get("dealer_id"), "4", "工程订单" + order.get("order2_id") + "已提交");
        if (param(params, "pay1Type").equals("1")) {
            pay(Map.of("body", order.get("order2_id") + "-pay1Type", "price", "" + intOf(order.get("order2_total")) * 0.2));
        }
        return order.get("order2_id");
    }

    /** The dealer's choice of offline payment for one instalment: recorded; the order stays as it is until the
     *  back office confirms the payment, which the stand-in does not do by itself. */
    private String pay(Map<String, String> params) {
        Matcher matcher = Pattern.compile("(.+)-pay([123])Type").matcher(param(params, "body"));
        if (!matcher.matches()) return "no";
        Map<String, String> order = find("order2", "order2_id", matcher.group(1));
        if (order == null) return "no";
        record(order.get("dealer_id"), "4",
                "工程订单" + order.get("order2_id") + "选择线下付款" + param(params, "price") + "元，等待确认");
        return "ok";
    }

    private String updateOrder3Status(Map<String, String> params) {
        Map<String, String> order = find("order3", "order3_id", param(params, "order3Id"));
        if (order == null || !"3".equals(params.get("status")) || !order.get("order3_status").equals("2")) return "no";
        order.put("order3_status", "3");
        return "ok";
    }

    private String insertOrder3(Map<String, String> params) {
        Map<String, String> order = newRow("order3", "order3_id", 40001);
        order.put("dealer_id", param(params, "dealerId"));
        for (String key : new String[]{"name", "price", "date", "address", "remark", "mode"}) {
            order.put("order3_" + key, param(params, key));
        }
        order.put("picture", param(params, "picture"));
        order.put("order3_status", "0");
        order.put("order3_time", "" + System.currentTimeMillis());
        return "ok";
    }

    // ---- notes

    /** A dealer's appraisal of the worker of an install order ("order") or project order ("order2"). */
    private String insertNote(Map<String, String> params, String table) {
        Map<String, String> order = find(table, table + "_id", param(params, table + "Id"));
        Map<String, String> worker = find("worker", "worker_id", param(params, "workerId"));
        if (order == null || worker == null) return "no";
        if (find("note", table + "_id", order.get(table + "_id")) != null) return "has";
        double score;
        if (table.equals("order")) {
            score = doubleOf(param(params, "score"));
        } else {
            score = (doubleOf(param(params, "score1")) + doubleOf(param(params, "score2")) + doubleOf(param(params, "score3"))
                    + doubleOf(param(params, "score4"))) / 4;
            order.put("order2_status", "5");
        }
        Map<String, String> note = newRow("note", "note_id", 90001);
        note.put("note_score", number(score));
        note.put("note_content", param(params, "content"));
        note.put("note_time", "" + System.currentTimeMillis());
        note.put("target_type", "worker");
        note.put("target_id", worker.get("worker_id"));
        note.put("author_type", "dealer");
        note.put("author_id", param(params, "dealerId"));
        note.put(table + "_id", order.get(table + "_id"));
        double sum = 0;
        int count = 0;
        for (Map<String, String> workerNote : filter("note", "target_id", worker.get("worker_id"))) {
            if (workerNote.get("target_type").equals("worker") && workerNote.get("author_type").equals("dealer")) {
                sum += doubleOf(workerNote.get("note_score"));
                count++;
            }
        }
        worker.put("worker_dealerScore", number(Math.round(sum / count)));
        record(param(params, "dealerId"), "6", "您对工人" + worker.get("worker_name") + "的评价已提交");
        return "ok";
    }

    /** Notes about a worker (workerId) or about a dealer (dealerId), newest first, author flattened in. */
    private String selectNote(Map<String, String> params) {
        String targetType = params.containsKey("workerId") ? "worker" : "dealer";
        String targetId = param(params, targetType + "Id");
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> note : newest(filter("note", "target_id", targetId), "note_time")) {
            if (!note.get("target_type").equals(targetType)) continue;
            Map<String, String> out = new LinkedHashMap<>();
            for (String key : new String[]{"note_id", "note_score", "note_content", "note_time"}) out.put(key, note.get(key));
            String author = note.get("author_type");
            Map<String, String> authorRow = find(author, author + "_id", note.get("author_id"));
            if (authorRow != null) {
                out.put(author + "_name", authorRow.get(author + "_name"));
                out.put(author + "_phone", authorRow.get(author + "_phone"));
            }
            rows.add(out);
        }
        return page(rows, params);
    }

    // ---- wallet and cards

    private String insertCard(Map<String, String> params) {
        if (!server.checkCode(param(params, "phone"), params.get("code"))) return "bad identification code";
        for (Map<String, String> card : filter("card", "dealer_id", param(params, "dealerId"))) {
            if (card.get("card_number").equals(param(params, "number"))) return "has";
        }
        server.codes.remove(param(params, "phone"));
        Map<String, String> card = newRow("card", "card_id", 80001);
        card.put("dealer_id", param(params, "dealerId"));
        card.put("card_bank", param(params, "bank"));
        card.put("card_number", param(params, "number"));
        card.put("card_phone", param(params, "phone"));
        return "ok";
    }

    private String insertDeposit(Map<String, String> params) {
        Map<String, String> dealer = find("dealer", "dealer_id", param(params, "dealerId"));
        Map<String, String> card = find("card", "card_id", param(params, "cardId"));
        String price = param(params, "price");
        if (dealer == null || card == null || !card.get("dealer_id").equals(dealer.get("dealer_id")) || !price.matches("\\d+")
                || Integer.parseInt(price) <= 0 || Integer.parseInt(price) > intOf(dealer.get("dealer_money"))) {
            return "no";
        }
        Map<String, String> deposit = newRow("deposit", "deposit_id", 85001);
        deposit.put("dealer_id", dealer.get("dealer_id"));
        deposit.put("card_id", card.get("card_id"));
        deposit.put("deposit_price", price);
        deposit.put("deposit_remark", param(params, "remark"));
        deposit.put("deposit_time", "" + System.currentTimeMillis());
        deposit.put("deposit_state", "0");
        dealer.put("dealer_money", "" + (intOf(dealer.get("dealer_money")) - Integer.parseInt(price)));
        record(dealer.get("dealer_id"), "2", "提现申请" + price + "元已提交");
        return "ok";
    }

    private String insertAdvice(Map<String, String> params) {
        Map<String, String> advice = newRow("advice", "advice_id", 1);
        advice.put("dealer_id", param(params, "dealerId"));
        advice.put("advice_content", param(params, "content"));
        advice.put("advice_time", "" + System.currentTimeMillis());
        return "ok";
    }

    /** ShowAPI-style bank-card lookup by the longest known number prefix. */
    String bankLookup(String number) {
        String digits = number == null ? "" : number.replaceAll("\\s", "");
        Map<String, String> best = null;
        for (Map<String, String> bank : rows("bank")) {
            if (digits.startsWith(bank.get("bank_prefix"))
                    && (best == null || bank.get("bank_prefix").length() > best.get("bank_prefix").length())) best = bank;
        }
        if (best == null || !digits.matches("\\d{12,19}")) {
            return json(mapOf("showapi_res_code", "-1", "showapi_res_body", "{}"));
        }
        String body = json(mapOf("bankName", best.get("bank_name"), "cardType", best.get("card_type"), "cardNum", digits));
        return json(mapOf("showapi_res_code", "0", "showapi_res_body", body));
    }

    private void record(String dealerId, String type, String remark) {
        Map<String, String> record = newRow("record", "record_id", 95001);
        record.put("dealer_id", dealerId);
        record.put("record_type", type);
        record.put("record_remark", remark);
        record.put("record_time", "" + System.currentTimeMillis());
    }

    // ---- output shapes

    /** An order row as the app reads it: its worker joined in (worker keys absent when none), isNote when appraised. */
    private Map<String, String> output(Map<String, String> order, String table) {
        if (order == null) return null;
        Map<String, String> out = new LinkedHashMap<>(order);
        out.remove("worker_id");
        Map<String, String> worker = find("worker", "worker_id", order.get("worker_id"));
        if (worker != null) out.putAll(worker);
        if (!table.equals("order3") && find("note", table + "_id", order.get(table + "_id")) != null) out.put("isNote", "1");
        return out;
    }

    private List<Map<String, String>> outputs(List<Map<String, String>> rows, String table) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> order : rows) out.add(output(order, table));
        return out;
    }

    private static String page(List<Map<String, String>> rows, Map<String, String> params) {
        int size = intOf(params.get("size"));
        if (size <= 0) size = 8;
        int current = Math.max(1, intOf(params.get("current")));
        int from = Math.min(rows.size(), (current - 1) * size);
        List<Map<String, String>> list = rows.subList(from, Math.min(rows.size(), from + size));
        return json(mapOf("list", list, "current", "" + current, "pageCount", "" + (rows.size() + size - 1) / size));
    }

    // ---- tables

    private List<Map<String, String>> rows(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    private Map<String, String> find(String table, String key, String value) {
        for (Map<String, String> row : rows(table)) {
            if (value != null && value.equals(row.get(key))) return row;
        }
        return null;
    }

    private List<Map<String, String>> filter(String table, String key, String value) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> row : rows(table)) {
            if (value.equals(row.get(key))) rows.add(row);
        }
        return rows;
    }

    private static List<Map<String, String>> newest(List<Map<String, String>> rows, String timeKey) {
        List<Map<String, String>> sorted = new ArrayList<>(rows);
        Collections.reverse(sorted);
        sorted.sort(Comparator.comparingLong((Map<String, String> row) -> longOf(row.get(timeKey))).reversed());
        return sorted;
    }

    /** A new row with every column of the table ("" until set) and the next free numeric id. */
    private Map<String, String> newRow(String table, String idKey, int firstId) {
        int id = firstId;
        for (Map<String, String> row : rows(table)) id = Math.max(id, intOf(row.get(idKey)) + 1);
        Map<String, String> row = new LinkedHashMap<>();
        for (String column : columns.getOrDefault(table, Collections.emptyList())) row.put(column, "");
        row.put(idKey, "" + id);
        rows(table).add(row);
        return row;
    }

    // ---- values

    private static String param(Map<String, String> params, String key) {
        String value = params.get(key);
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

    private static String number(double value) {
        return value == Math.rint(value) ? "" + (long) value : "" + value;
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
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static String json(Object value) {
        StringBuilder sb = new StringBuilder();
        write(sb, value);
        return sb.toString();
    }

    private static void write(StringBuilder sb, Object value) {
        if (value instanceof Map) {
            sb.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (!first) sb.append(',');
                first = false;
                write(sb, String.valueOf(e.getKey()));
                sb.append(':');
                write(sb, e.getValue());
            }
            sb.append('}');
        } else if (value instanceof Collection) {
            sb.append('[');
            boolean first = true;
            for (Object item : (Collection<?>) value) {
                if (!first) sb.append(',');
                first = false;
                write(sb, item);
            }
            sb.append(']');
        } else if (value instanceof Number || value instanceof Boolean) {
            sb.append(value);
        } else if (value == null) {
            sb.append("null");
        } else {
            sb.append('"');
            for (char c : value.toString().toCharArray()) {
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
