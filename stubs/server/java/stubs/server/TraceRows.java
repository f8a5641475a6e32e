/*
 * Stand-in for the app's backend, which can't be had: the rows of traceability and product
 * verification. Trace records are saved by the app; the public trace query
 * page and the registries of pesticides, seeds and fertilisers (outside services the app reaches
 * through the base URL setting) answer from the records saved here (the registries from seed
 * steps).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.server.Endpoints.row;

/** Rows of the traceability and verification areas. */
final class TraceRows {
    /** One per user: the holder of the user's trace records and their background image. */
    static final String TRACE_MAIN = "traceMain";
    static final String TRACE_INFO = "traceInfo";
    /** Registered pesticides: code, name, c_name, toxicity, content, effective_time, dosage_forms. */
    static final String PESTICIDE_REG = "pesticideRegistry";
    /** Their registered uses: code, crop, fobject, dosage, applay. */
    static final String PESTICIDE_USE = "pesticideUse";
    /** Registered seeds and fertilisers: registry, name, company_name. */
    static final String NCC_REG = "nccRegistry";

    private TraceRows() {
    }

    static List<Endpoints.Row> rows() {
        return Arrays.asList(
                // ---- my trace codes ----
                row("a/traceSourceCode/agriTraceSourceCode/getATraceSourceCodeAndInfoList", TraceRows::codes),
                row("a/traceSourceCode/agriTraceSourceCode/updateATraceSourceCode", TraceRows::changeBackground),
                row("a/traceSourceCodeInfo/agriTraceSourceCodeInfo/saveOrUpdateATraceSourceCodeInfo", TraceRows::saveTrace),
                row("a/traceSourceCodeInfo/agriTraceSourceCodeInfo/getATraceSourceCodeInfoListById", TraceRows::detail),

                // ---- the public trace query page ----
                row("mqc", TraceRows::queryPage).open(),
                row("mqc/", TraceRows::queryPage).open(),
                row("mqc/qr/{id}", TraceRows::qrImage).open(),

                // ---- registries ----
                row("api", TraceRows::registry).open(),
                row("api/", TraceRows::registry).open()
        );
    }

    /** The user's trace holder, made on first use. */
    static JsonObject main(Backend b, String userId) {
        JsonObject m = b.store.first(TRACE_MAIN, "userId", userId);
        if (m == null) {
            Map<String, String> f = new LinkedHashMap<>();
            f.put("userId", userId);
            f.put("backgroundImageUrl", "");
            m = b.store.save(TRACE_MAIN, f, userId);
        }
        return m;
    }

    /** The user's trace holder with its records, newest first. */
    static Object codes(Backend b, Request req) {
        String userId = req.param("userId", req.userId);
        JsonObject m = main(b, userId);
        JsonArray list = new JsonArray();
        for (JsonObject t : Backend.newestFirst(b.store.where(TRACE_INFO, "mainTableId", Store.str(m, "id")))) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "mainTableId", "goodsName", "goodsSort", "goodsPlace",
                    "goodsSpecifications", "effectiveStartTime", "effectiveEndTime", "createBy", "createDate"}) {
                o.addProperty(k, Store.str(t, k));
            }
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", Store.str(m, "id"));
        data.addProperty("userId", userId);
        data.addProperty("backgroundImageUrl", Store.str(m, "backgroundImageUrl"));
        data.add("agriTraceSourceCodeInfoVoList", list);
        return Backend.ok("获取成功", data);
    }

    /** Replaces the background image of the caller's trace holder with the uploaded one. */
    static Object changeBackground(Backend b, Request req) throws Backend.Failure {
        List<String> files = req.allFiles();
        if (files.isEmpty()) {
            throw new Backend.Failure("请选择背景图片");
        }
        JsonObject m = main(b, req.param("userId", req.userId));
        if (!Store.str(m, "userId").equals(req.userId)) {
            throw new Backend.Failure("只能修改自己的背景");
        }
        b.store.set(TRACE_MAIN, Store.str(m, "id"), "backgroundImageUrl", files.get(0));
        return Backend.ok("修改成功", null);
    }

    /**
     * Creates (no id) or updates a trace record of the caller. Kept images come back as comma
     * lists; new files are added after them.
     */
    static Object saveTrace(Backend b, Request req) throws Backend.Failure {
        for (String k : new String[]{"goodsName", "goodsSort", "goodsPlace", "goodsSpecifications", "farmerName", "phone", "promise"}) {
            if (req.param(k, "").trim().isEmpty()) {
                throw new Backend.Failure("请填写完整的溯源信息");
            }
        }
        String id = req.param("id", "");
        JsonObject old = id.isEmpty() ? null : b.store.get(TRACE_INFO, id);
        if (!id.isEmpty() && old == null) {
            throw new Backend.Failure("溯源信息不存在");
        }
        JsonObject m = main(b, req.userId);
        if (old != null && !Store.str(old, "mainTableId").equals(Store.str(m, "id"))) {
            throw new Backend.Failure("只能编辑自己的溯源信息");
        }
        Map<String, String> f = new LinkedHashMap<>();
        for (String k : new String[]{"goodsName", "goodsSort", "goodsPlace", "goodsSpecifications", "companyName",
                "farmerName", "phone", "promise", "effectiveStartTime", "effectiveEndTime"}) {
            if (req.param(k) != null) {
                f.put(k, req.param(k));
            }
        }
        f.put("farmer_name", req.param("farmerName"));
        f.put("mainTableId", Store.str(m, "id"));
        f.put("isDelFlag", "0");
        f.put("images", joined(old == null ? "" : req.param("images", ""), req.files, "imagesMultipartFiles", "imagesUpdate"));
        f.put("goodsAuthenticationImages", joined(old == null ? "" : req.param("goodsAuthenticationImages", ""), req.files,
                "goodsAuthenticationImagesMultipartFiles", "goodsAuthenticationImagesUpdate"));
        if (old != null) {
            f.put("id", id);
        }
        JsonObject rec = b.store.save(TRACE_INFO, f, req.userId);
        b.store.set(TRACE_INFO, Store.str(rec, "id"), "qrCodeUrl", "mqc/qr/" + Store.str(rec, "id"));
        b.store.set(TRACE_INFO, Store.str(rec, "id"), "queryUrl", b.baseUrl + "mqc/?querycode=" + Store.str(rec, "id"));
        return Backend.ok(old == null ? "创建成功" : "编辑成功", null);
    }

    static String joined(String kept, Map<String, List<String>> files, String... parts) {
        List<String> out = new ArrayList<>();
        for (String s : kept.split(",")) {
            if (!s.trim().isEmpty()) {
                out.add(s.trim());
            }
        }
        for (String p : parts) {
            if (files.containsKey(p)) {
                out.addAll(files.get(p));
            }
        }
        return Backend.join(out);
    }

    /** One trace record by id. */
    static Object detail(Backend b, Request req) throws Backend.Failure {
        JsonObject t = b.store.get(TRACE_INFO, req.param("id"));
        if (t == null) {
            throw new Backend.Failure("溯源信息不存在");
        }
        return Backend.ok("获取成功", render(t));
    }

    static JsonObject render(JsonObject t) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "mainTableId", "goodsName", "goodsSort", "goodsPlace", "goodsSpecifications",
                "companyName", "farmerName", "farmer_name", "phone", "promise", "effectiveStartTime", "effectiveEndTime",
                "images", "goodsAuthenticationImages", "qrCodeUrl", "isDelFlag"}) {
            o.addProperty(k, Store.str(t, k));
        }
        return o;
    }

    /** The record's QR code (qrCodeUrl): its queryUrl, the public page of its trace code. */
    static Object qrImage(Backend b, Request req) {
        return Pages.qrPng(Store.str(b.store.get(TRACE_INFO, req.pathVars.get("id")), "queryUrl"));
    }

    /** The public page of a trace code (querycode = the record's id). */
    static Object queryPage(Backend b, Request req) {
        String code = req.param("querycode", "").trim();
        JsonObject t = code.isEmpty() ? null : b.store.get(TRACE_INFO, code);
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>产品追溯</title></head><body>");
        if (t == null) {
            html.append("<h3>未查询到追溯码 ").append(escape(code)).append(" 的信息</h3>");
        } else {
            html.append("<h3>追溯码 ").append(escape(code)).append("</h3><table>");
            String[][] rows = {{"产品名称", "goodsName"}, {"品种", "goodsSort"}, {"产地", "goodsPlace"},
                    {"规格", "goodsSpecifications"}, {"生产企业", "companyName"}, {"农户", "farmerName"},
                    {"电话", "phone"}, {"承诺", "promise"}, {"有效期至", "effectiveEndTime"}};
            for (String[] r : rows) {
                html.append("<tr><td>").append(r[0]).append("</td><td>").append(escape(Store.str(t, r[1]))).append("</td></tr>");
            }
            html.append("</table>");
        }
        html.append("</body></html>");
        return new Request.Reply(200, "text/html;charset=UTF-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * The registry lookups: type=ny&code= answers one pesticide by its number (info null when
     * unknown); type=ncc_list&key= lists the seeds and fertilisers whose number contains the key.
     */
    static Object registry(Backend b, Request req) {
        JsonObject out = new JsonObject();
        if ("ny".equals(req.param("type"))) {
            String code = req.param("code", "").trim().toUpperCase();
            JsonObject p = code.isEmpty() ? null : b.store.first(PESTICIDE_REG, "code", code);
            if (p == null) {
                out.add("info", JsonNull.INSTANCE);
                return out;
            }
            JsonObject info = new JsonObject();
            for (String k : new String[]{"code", "name", "c_name", "toxicity", "content", "effective_time", "dosage_forms"}) {
                info.addProperty(k, Store.str(p, k));
            }
            JsonArray details = new JsonArray();
            for (JsonObject u : b.store.where(PESTICIDE_USE, "code", code)) {
                JsonObject d = new JsonObject();
                for (String k : new String[]{"crop", "fobject", "dosage", "applay"}) {
                    d.addProperty(k, Store.str(u, k));
                }
                details.add(d);
            }
            info.add("details", details);
            out.add("info", info);
            return out;
        }
        String key = req.param("key", "").trim().toUpperCase();
        JsonArray list = new JsonArray();
        if (!key.isEmpty()) {
            for (JsonObject r : b.store.all(NCC_REG)) {
                if (Store.str(r, "registry").toUpperCase().contains(key)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("registry", Store.str(r, "registry"));
                    o.addProperty("name", Store.str(r, "name"));
                    o.addProperty("company_name", Store.str(r, "company_name"));
                    list.add(o);
                }
            }
        }
        JsonObject info = new JsonObject();
        info.add("list", list);
        out.add("info", info);
        return out;
    }
}
