// Part of the stand-in for the ERP server (see stubs/server): session, user, parameters, permissions, pending tasks,
// items and packagings, lots, serials, reasons, occurrences, logistics data, printers and messaging.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class CoreRoutes {

    static final DateTimeFormatter BR = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private static final List<String> ACOES = Arrays.asList("PRODUTO_NAO_CADASTRADO", "SEPAROU_MENOS", "SEPAROU_MAIS",
            "SEPAROU_ITEM_DIFERENTE", "CONFERIU_MENOS", "CONFERIU_MAIS", "CONFERIU_ITEM_DIFERENTE", "EMBALAGEM_DIFERENTE");

    private final Data data;
    private final StubServer server;

    CoreRoutes(StubServer server) {
        this.server = server;
        this.data = server.data();
    }

    void register() {
        String core = "logistica/core/v1/";

        // session, user, information
        server.publicRoute("POST", "autenticacao/v1/login", this::login);
        server.publicRoute("GET", "autenticacao/v1/logout", r -> {
            server.closeSession(r.sessionId);
            return Reply.ok(null);
        });
        server.route("GET", "ferramenta/acesso/v1/filial/listar/usuario", r -> Reply.ok(filiaisDoUsuario(r.user())));
        server.route("POST", "logistica/infra/v1/usuario/permissoes/consultar", r -> Reply.ok(usuario(r.user(), r.json())));
        server.route("GET", "logistica/infra/v1/usuario/consultar", r -> Reply.ok(usuario(r.user(), null)));
        server.route("GET", "logistica/infra/v1/servicos/winthor/listar", r -> {
            JsonObject map = new JsonObject();
            for (JsonElement s : data.array("servicos")) {
                map.addProperty(text(s.getAsJsonObject(), "nome"), text(s.getAsJsonObject(), "versao"));
            }
            return Reply.ok(map);
        });
        server.route("GET", core + "mensageria", r -> {
            JsonObject m = server.mensageria();
            if (m == null) {
                return Reply.error(400, "Mensageria não configurada no servidor");
            }
            JsonObject dados = new JsonObject();
            dados.addProperty("clientId", "modulo38-" + text(r.user(), "matricula"));
            dados.addProperty("username", text(m, "username"));
            dados.addProperty("password", text(m, "password"));
            return Reply.ok(dados);
        });

        // parameters
        server.route("GET", core + "parametros/casas/decimais/mobile", r -> Reply.ok(global("CASAS_DECIMAIS_MOBILE")));
        server.publicRoute("GET", core + "parametros/{nome}", r -> {
            JsonElement valor = global(r.path("nome"));
            if (!valor.isJsonPrimitive() || !valor.getAsJsonPrimitive().isBoolean()) {
                return Reply.error(400, "Parâmetro " + r.path("nome") + " não é um parâmetro lógico");
            }
            return Reply.ok(valor);
        });
        server.route("GET", core + "parametros/filial/{filial}/nome/{nome}", r -> Reply.ok(booleano(r.path("filial"), r.path("nome"))));
        server.route("GET", core + "parametros/expedicao/{filial}/informa/serie", r -> Reply.ok(parametro(r.path("filial"), "INFORMA_SERIE")));
        server.route("GET", core + "parametros/expedicao/{filial}/informa/lote", r -> Reply.ok(parametro(r.path("filial"), "INFORMA_LOTE")));
        server.route("GET", core + "parametros/expedicao/{filial}/utiliza/carga/rua", r -> Reply.ok(booleano(r.path("filial"), "SEPARA_CARGA_RUA")));
        server.route("GET", core + "parametros/expedicao/{parametro}/{filial}", r -> {
            JsonObject p = new JsonObject();
            p.addProperty("nome", r.path("parametro"));
            p.addProperty("filial", r.path("filial"));
            p.add("valor", parametro(r.path("filial"), r.path("parametro")));
            return Reply.ok(p);
        });

        // permissions of the session's user
        server.route("GET", "expedicao/separacao/v1/permissao/{codigo}/consultar", r -> Reply.ok(permissao(r.user(), "separacao", r.path("codigo"))));
        server.route("GET", "estoque/inventario/v1/permissao/{codigo}/consultar", r -> Reply.ok(permissao(r.user(), "inventario", r.path("codigo"))));
        server.route("GET", "expedicao/conferencia/v1/permissao/{codigo}/consultar", r -> Reply.ok(permissao(r.user(), "conferencia", r.path("codigo"))));

        // pending tasks
        server.route("GET", core + "pendencias/itens", r -> Reply.ok(pendencias(r)));
        server.route("GET", core + "pendencias/quantidade", r -> Reply.ok(pendencias(r).size()));
        server.route("GET", core + "pendencias/filiais/notificacoes", r -> {
            JsonArray filiais = new JsonArray();
            for (JsonElement f : filiaisDoUsuario(r.user())) {
                String codigo = text(f.getAsJsonObject(), "codigo");
                JsonElement v = parametros(codigo).get("VISUALIZAR_NOTIFICACOES_PENDENCIAS");
                if (v != null && v.getAsBoolean()) {
                    filiais.add(f);
                }
            }
            return Reply.ok(filiais);
        });

        // items and packagings
        server.route("GET", core + "itens/filial", r -> Reply.ok(buscarItens(r.query("codigo"))));
        server.route("GET", core + "itens/pesquisar/filial", r -> Reply.ok(pesquisarItens(r.query("codigo"))));
        server.route("GET", core + "embalagens/listar", this::sugestoesEmbalagem);
        server.route("GET", core + "embalagens_venda/listar", this::embalagensVenda);
        server.route("GET", core + "item/{codigo}/informacao/extra", r -> Reply.ok(dadosItem(produto(r.path("codigo")))));
        server.route("GET", core + "item/{codigo}/filial/{filial}/informacao/extra", r -> {
            filial(r.path("filial"));
            return Reply.ok(dadosItem(produto(r.path("codigo"))));
        });

        // lots, serials, reasons, occurrences
        server.route("POST", core + "lote/disponivel/consultar", r -> {
            lote(r.json().getAsJsonObject(), true);
            return Reply.ok(null);
        });
        server.route("POST", core + "lote/validar/{numero}/prazo", this::validarPrazo);
        server.route("GET", core + "itens/{produto}/filial/{filial}/series/disponiveis", r -> {
            JsonObject produto = produto(r.path("produto"));
            filial(r.path("filial"));
            JsonArray series = new JsonArray();
            for (JsonElement s : array(produto, "series")) {
                if (r.path("filial").equals(text(s.getAsJsonObject(), "filial"))) {
                    series.add(text(s.getAsJsonObject(), "serie"));
                }
            }
            JsonObject disponiveis = new JsonObject();
            disponiveis.add("series", series);
            disponiveis.add("qtdControlada", new JsonPrimitive(dec(produto, "qtdControlada", BigDecimal.ONE)));
            return Reply.ok(disponiveis);
        });
        server.route("POST", "expedicao/recebimento/v1/recebimento/validar/serie", r -> {
            OperacoesRoutes.validarSerieRecebimento(data, r.json().getAsJsonObject());
            return Reply.ok(true);
        });
        server.route("GET", core + "motivos/recalculo/consultar", r -> Reply.ok(data.array("motivosRecalculo")));
        server.route("GET", core + "motivos/avaria/consultar", r -> Reply.ok(data.array("motivosAvaria")));
        server.route("POST", core + "ocorrencias/notificar/ocorrencia/{acao}", r -> ocorrencia(r, r.path("acao")));
        server.route("POST", core + "ocorrencias/quantidade/superior", r -> ocorrencia(r, "#MAIS"));
        server.route("POST", core + "ocorrencias/produto/inexistente", r -> ocorrencia(r, "PRODUTO_NAO_CADASTRADO"));
        server.route("POST", core + "ocorrencias/item/incorreto", r -> ocorrencia(r, "#ITEM_DIFERENTE"));

        // logistics data, printers
        String dl = "cadastro/dados/logisticos/v1/";
        server.route("GET", dl + "produto/buscar-produto", this::buscarProdutoLogistico);
        server.route("POST", dl + "produto/salvar-produto", this::salvarProdutoLogistico);
        server.route("GET", dl + "filial/buscar-filiais", r -> Reply.ok(filiaisDoUsuario(r.user())));
        server.route("GET", core + "impressao/impressoras/disponiveis", r -> {
            JsonObject map = new JsonObject();
            for (JsonElement i : data.array("impressoras")) {
                map.addProperty(text(i.getAsJsonObject(), "codigo"), text(i.getAsJsonObject(), "descricao"));
            }
            return Reply.ok(map);
        });
    }

    // ---- session and user

    private Reply login(Request r) throws Exception {
        JsonObject credenciais = r.json().isJsonObject() ? r.json().getAsJsonObject() : new JsonObject();
        String login = text(credenciais, "login");
        String senha = text(credenciais, "senha");
        JsonObject usuario = null;
        for (JsonElement u : data.array("usuarios")) {
            if (login != null && login.trim().equalsIgnoreCase(text(u.getAsJsonObject(), "login"))) {
                usuario = u.getAsJsonObject();
            }
        }
        if (usuario == null || senha == null || !senha.equalsIgnoreCase(senhaEsperada(text(usuario, "senha")))) {
            return Reply.error(401, "Usuário ou senha inválidos");
        }
        server.closeSession(r.sessionId);
        Reply reply = Reply.ok(null);
        reply.cookie = server.openSession(text(usuario, "login"));
        return reply;
    }

    /** The password as the app sends it: Base64 under LDAP login, else the lowercase hex MD5. */
    private String senhaEsperada(String senha) throws Exception {
        byte[] bytes = (senha == null ? "" : senha).getBytes(StandardCharsets.UTF_8);
        if (global("LOGINUSUARIOLDAP").getAsBoolean()) {
            return Base64.getEncoder().encodeToString(bytes);
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private JsonArray filiaisDoUsuario(JsonObject usuario) {
        JsonArray filiais = new JsonArray();
        for (JsonElement codigo : array(usuario, "filiais")) {
            JsonObject f = data.find("filiais", "codigo", codigo.getAsString());
            if (f != null) {
                JsonObject filial = new JsonObject();
                filial.addProperty("codigo", text(f, "codigo"));
                filial.addProperty("razaoSocial", text(f, "razaoSocial"));
                filiais.add(filial);
            }
        }
        return filiais;
    }

    private JsonObject usuario(JsonObject usuario, JsonElement coletor) {
        String versaoApp = coletor != null && coletor.isJsonObject() ? text(coletor.getAsJsonObject(), "versao") : null;
        List<String> permitidos = new ArrayList<>();
        for (JsonElement s : array(usuario, "servicos")) {
            permitidos.add(s.getAsString());
        }
        JsonArray servicos = new JsonArray();
        for (JsonElement e : data.array("servicos")) {
            String nome = text(e.getAsJsonObject(), "nome");
            String versao = text(e.getAsJsonObject(), "versao");
            JsonObject servico = new JsonObject();
            servico.addProperty("nome", nome);
            servico.addProperty("possuiAcesso", permitidos.contains(nome));
            servico.addProperty("appCompativel", true);
            servico.addProperty("servidorCompativel", true);
            servico.addProperty("appVersaoSuperior", versaoApp != null && versao != null && versaoApp.compareTo(versao) > 0);
            servicos.add(servico);
        }
        JsonObject u = new JsonObject();
        u.add("matricula", usuario.get("matricula"));
        u.add("nome", usuario.get("nome"));
        u.add("servicos", servicos);
        return u;
    }

    private boolean permissao(JsonObject usuario, String modulo, String codigo) {
        return permissao(usuario, modulo, Request.number(codigo, "codigo"));
    }

    static boolean permissao(JsonObject usuario, String modulo, long codigo) {
        JsonObject permissoes = usuario.has("permissoes") ? usuario.getAsJsonObject("permissoes") : new JsonObject();
        JsonObject doModulo = permissoes.has(modulo) ? permissoes.getAsJsonObject(modulo) : new JsonObject();
        JsonElement p = doModulo.get(String.valueOf(codigo));
        return p != null && p.getAsBoolean();
    }

    // ---- parameters

    private JsonElement global(String nome) {
        JsonObject parametros = data.root().has("parametros") ? data.root().getAsJsonObject("parametros") : new JsonObject();
        JsonElement valor = parametros.get(nome);
        if (valor == null || valor.isJsonNull()) {
            throw new IllegalArgumentException("Parâmetro " + nome + " não cadastrado");
        }
        return valor;
    }

    private JsonObject parametros(String filial) {
        JsonObject f = filial(filial);
        return f.has("parametros") ? f.getAsJsonObject("parametros") : new JsonObject();
    }

    private JsonElement parametro(String filial, String nome) {
        JsonElement valor = parametros(filial).get(nome);
        if (valor == null || valor.isJsonNull()) {
            throw new IllegalArgumentException("Parâmetro " + nome + " não cadastrado para a filial " + filial);
        }
        return valor;
    }

    private boolean booleano(String filial, String nome) {
        JsonElement valor = parametro(filial, nome);
        if (!valor.isJsonPrimitive() || !valor.getAsJsonPrimitive().isBoolean()) {
            throw new IllegalArgumentException("Parâmetro " + nome + " não é um parâmetro lógico");
        }
        return valor.getAsBoolean();
    }

    // ---- pending tasks

    /** Documents of the operation still to do in the given branches, as the session's user may take them. */
    private JsonArray pendencias(Request r) {
        String operacao = r.query("operacao");
        if (!"SEPARACAO".equals(operacao) && !"CONFERENCIA".equals(operacao)) {
            throw new IllegalArgumentException("Operação inválida: " + operacao);
        }
        boolean separacao = "SEPARACAO".equals(operacao);
        String tipo = r.query("tipoPendencia") == null ? "TODOS" : r.query("tipoPendencia");
        boolean peso = "true".equals(r.query(separacao ? "permissaoPeso" : "MANIPULAR_PRODUTOS_PESOVARIAVEL"))
                || "true".equals(r.query("MANIPULAR_PRODUTOS_PESOVARIAVEL"));
        boolean bloqueado = "true".equals(r.query("CONFERIR_PEDIDO_BLOQUEADO_PENDENTE"));
        boolean aposSeparacao = "true".equals(r.query("CONFERIR_APOS_FINALIZAR_SEPARACAO"));
        List<String> permitidas = new ArrayList<>();
        for (JsonElement f : filiaisDoUsuario(r.user())) {
            permitidas.add(text(f.getAsJsonObject(), "codigo"));
        }
        String matricula = text(r.user(), "matricula");
        JsonArray pendencias = new JsonArray();
        for (String tipoDoc : new String[] {"PEDIDO", "CARGA"}) {
            if (!"TODOS".equals(tipo) && !tipo.equals(tipoDoc)) {
                continue;
            }
            for (JsonElement e : data.array("PEDIDO".equals(tipoDoc) ? "pedidos" : "cargas")) {
                JsonObject doc = e.getAsJsonObject();
                String filial = text(doc, "filial");
                if (!r.queryAll("filiais").contains(filial) || !permitidas.contains(filial)) {
                    continue;
                }
                if ("PEDIDO".equals(tipoDoc) && doc.has("carga") && !doc.get("carga").isJsonNull()) {
                    continue; // an order of a load is picked and checked through the load
                }
                JsonObject estado = estado(doc, separacao ? "separacao" : "conferencia");
                String situacao = text(estado, "situacao");
                boolean deOutro = "INICIADA".equals(situacao) && text(estado, "matricula") != null && !matricula.equals(text(estado, "matricula"));
                boolean multiOperador = bool(parametros(filial), "UTILIZA_MULTI_OPERADOR")
                        && permissao(r.user(), separacao ? "separacao" : "conferencia", separacao ? 10 : 14);
                if ("FINALIZADA".equals(situacao) || (deOutro && !multiOperador)) {
                    continue;
                }
                if (!peso && temPesoVariavel(doc)) {
                    continue;
                }
                if (!separacao) {
                    if (!aposSeparacao && !"FINALIZADA".equals(text(estado(doc, "separacao"), "situacao"))) {
                        continue; // checking before the picking ends needs CONFERIR_APOS_FINALIZAR_SEPARACAO
                    }
                    if (!bloqueado && bloqueado(doc)) {
                        continue;
                    }
                }
                JsonObject p = new JsonObject();
                p.add("numero", doc.get("numero"));
                JsonObject f = filial(filial);
                JsonObject fil = new JsonObject();
                fil.addProperty("codigo", filial);
                fil.addProperty("razaoSocial", text(f, "razaoSocial"));
                p.add("filial", fil);
                p.addProperty("tipo", tipoDoc);
                if (text(estado, "dataInicio") != null) {
                    p.addProperty("dataInicio", text(estado, "dataInicio"));
                }
                pendencias.add(p);
            }
        }
        return pendencias;
    }

    /** The state of a document in an operation: its own "separacao"/"conferencia" object; none = not started. */
    private static JsonObject estado(JsonObject doc, String operacao) {
        return doc.has(operacao) && doc.get(operacao).isJsonObject() ? doc.getAsJsonObject(operacao) : new JsonObject();
    }

    private boolean temPesoVariavel(JsonObject doc) {
        for (JsonElement l : array(doc, "itens")) {
            JsonObject linha = l.getAsJsonObject();
            String codigo = text(linha, linha.has("produto") ? "produto" : "codigo");
            JsonObject produto = codigo == null ? null : data.find("produtos", "codigo", codigo);
            if ((produto != null && bool(produto, "pesoVariavel")) || bool(linha, "pesoVariavel")) {
                return true;
            }
        }
        return false;
    }

    /** Whether the order, or an order of the load, is blocked (B) or pending (P). */
    private boolean bloqueado(JsonObject doc) {
        List<JsonObject> pedidos = new ArrayList<>();
        pedidos.add(doc);
        for (JsonElement n : array(doc, "pedidos")) {
            JsonObject pedido = n.isJsonObject() ? n.getAsJsonObject() : data.find("pedidos", "numero", n.getAsString());
            if (pedido != null) {
                pedidos.add(pedido);
            }
        }
        for (JsonObject p : pedidos) {
            String posicao = text(p, "posicaoPedido");
            if ("B".equals(posicao) || "P".equals(posicao)) {
                return true;
            }
        }
        return false;
    }

    // ---- items

    /** Barcode (or code) look-up: each distinct product and factor it names, as the app's Item. */
    List<JsonObject> buscarItens(String codigo) {
        if (codigo == null || codigo.trim().isEmpty()) {
            throw new IllegalArgumentException("Informe o código do produto");
        }
        String code = codigo.trim().replace("\u001d", "");
        for (String prefixo : new String[] {"]C1", "]e0", "]d2", "]Q3"}) {
            if (code.startsWith(prefixo)) {
                code = code.substring(3);
            }
        }
        Map<String, String> extras = new LinkedHashMap<>();
        String gtin = gs1(codigo.trim(), extras);
        List<JsonObject> itens = new ArrayList<>();
        if (gtin != null) {
            itens.addAll(porCodigoBarras(gtin));
            if (itens.isEmpty() && gtin.startsWith("0")) {
                itens.addAll(porCodigoBarras(gtin.substring(1)));
            }
        } else {
            itens.addAll(porCodigoBarras(code));
            if (itens.isEmpty() && code.length() == 14 && code.startsWith("0")) {
                itens.addAll(porCodigoBarras(code.substring(1)));
            }
            if (itens.isEmpty() && code.length() == 13 && code.startsWith("2")) {
                JsonObject produto = data.find("produtos", "codigo", String.valueOf(Long.parseLong(code.substring(1, 6))));
                if (produto != null && bool(produto, "pesoVariavel")) {
                    extras.put("PESO", new BigDecimal(code.substring(6, 12)).movePointLeft(3).stripTrailingZeros().toPlainString());
                    itens.add(item(produto, BigDecimal.ONE, code));
                }
            }
        }
        for (JsonObject item : itens) {
            JsonObject ex = item.getAsJsonObject("extras");
            for (Map.Entry<String, String> e : extras.entrySet()) {
                ex.addProperty(e.getKey(), e.getValue());
            }
        }
        return itens;
    }

    private List<JsonObject> porCodigoBarras(String code) {
        List<JsonObject> itens = new ArrayList<>();
        List<String> vistos = new ArrayList<>();
        for (JsonElement e : data.array("produtos")) {
            JsonObject produto = e.getAsJsonObject();
            List<Object[]> achados = new ArrayList<>();
            for (JsonElement emb : array(produto, "embalagens")) {
                if (code.equals(text(emb.getAsJsonObject(), "codigoBarras"))) {
                    achados.add(new Object[] {dec(emb.getAsJsonObject(), "fator", BigDecimal.ONE), code});
                }
            }
            if (code.equals(text(produto, "codAuxiliar"))) {
                achados.add(new Object[] {BigDecimal.ONE, code});
            }
            if (code.equals(text(produto, "codAuxiliar2"))) {
                achados.add(new Object[] {dec(produto, "qtUnitCx", BigDecimal.ONE), code});
            }
            if (code.equals(text(produto, "codigo")) || code.equalsIgnoreCase(String.valueOf(text(produto, "codigoFabrica")))) {
                achados.add(new Object[] {BigDecimal.ONE, code});
            }
            for (Object[] a : achados) {
                String chave = text(produto, "codigo") + "/" + ((BigDecimal) a[0]).stripTrailingZeros().toPlainString();
                if (!vistos.contains(chave)) {
                    vistos.add(chave);
                    itens.add(item(produto, (BigDecimal) a[0], (String) a[1]));
                }
            }
        }
        return itens;
    }

    /** The app's Item for a product read through a code standing for fator base units. */
    JsonObject item(JsonObject produto, BigDecimal fator, String codigoEmbalagem) {
        JsonObject item = new JsonObject();
        item.addProperty("codigo", text(produto, "codigo"));
        item.addProperty("descricao", text(produto, "descricao"));
        item.addProperty("codigoFabrica", text(produto, "codigoFabrica"));
        item.addProperty("fatorConversao", fator);
        item.addProperty("codigoEmbalagem", codigoEmbalagem);
        item.addProperty("usaCodigoCaixa", fator.compareTo(BigDecimal.ONE) > 0);
        JsonObject extras = new JsonObject();
        if (text(produto, "fornecedor") != null) {
            extras.addProperty("FORNECEDOR", text(produto, "fornecedor"));
        }
        item.add("extras", extras);
        return item;
    }

    /** Reads a GS1 element string: returns the GTIN (AI 01) and puts LOTE, DATA_VALIDADE, SERIE, PESO, QUANTIDADE
     * into extras; null when the code is no GS1 string. Variable fields end at a group separator or at the end. */
    static String gs1(String raw, Map<String, String> extras) {
        String s = raw;
        for (String prefixo : new String[] {"]C1", "]e0", "]d2", "]Q3"}) {
            if (s.startsWith(prefixo)) {
                s = s.substring(3);
            }
        }
        if (!(s.startsWith("01") && s.length() > 16) && !(s.startsWith("02") && s.length() > 16)) {
            return null;
        }
        String gtin = null;
        int i = 0;
        try {
            while (i < s.length()) {
                if (s.charAt(i) == '\u001d') {
                    i++;
                    continue;
                }
                String ai = s.substring(i, i + 2);
                if (ai.equals("01") || ai.equals("02")) {
                    gtin = s.substring(i + 2, i + 16);
                    i += 16;
                } else if (ai.equals("17") || ai.equals("15") || ai.equals("11") || ai.equals("13")) {
                    String d = s.substring(i + 2, i + 8);
                    if (ai.equals("17") || ai.equals("15")) {
                        int dia = Integer.parseInt(d.substring(4));
                        LocalDate data = LocalDate.of(2000 + Integer.parseInt(d.substring(0, 2)), Integer.parseInt(d.substring(2, 4)), 1);
                        data = dia == 0 ? data.withDayOfMonth(data.lengthOfMonth()) : data.withDayOfMonth(dia);
                        extras.put("DATA_VALIDADE", data.toString());
                    }
                    i += 8;
                } else if (ai.equals("31") || ai.equals("32")) {
                    int decimais = s.charAt(i + 3) - '0';
                    BigDecimal v = new BigDecimal(s.substring(i + 4, i + 10)).movePointLeft(decimais);
                    extras.put("PESO", v.stripTrailingZeros().toPlainString());
                    i += 10;
                } else if (ai.equals("10") || ai.equals("21") || ai.equals("30") || ai.equals("37")) {
                    int fim = s.indexOf('\u001d', i + 2);
                    String v = s.substring(i + 2, fim < 0 ? s.length() : fim);
                    extras.put(ai.equals("10") ? "LOTE" : ai.equals("21") ? "SERIE" : "QUANTIDADE", v);
                    i = fim < 0 ? s.length() : fim;
                } else {
                    break;
                }
            }
        } catch (RuntimeException e) {
            return gtin;
        }
        return gtin;
    }

    private List<JsonObject> pesquisarItens(String texto) {
        if (texto == null || texto.trim().isEmpty()) {
            throw new IllegalArgumentException("Informe o texto da pesquisa");
        }
        List<JsonObject> itens = buscarItens(texto);
        String t = texto.trim().toUpperCase(Locale.ROOT);
        for (JsonElement e : data.array("produtos")) {
            JsonObject produto = e.getAsJsonObject();
            String descricao = String.valueOf(text(produto, "descricao")).toUpperCase(Locale.ROOT);
            boolean jaAchado = false;
            for (JsonObject i : itens) {
                jaAchado |= text(produto, "codigo").equals(text(i, "codigo"));
            }
            if (!jaAchado && (descricao.contains(t) || text(produto, "codigo").startsWith(t))) {
                itens.add(item(produto, BigDecimal.ONE, text(produto, "codigo")));
            }
        }
        return itens;
    }

    /** "Sugestões de separação": the remaining quantity split into the product's packagings, largest first. */
    private Reply sugestoesEmbalagem(Request r) {
        JsonObject produto = produto(r.query("codigo"));
        filial(r.query("filial"));
        BigDecimal restante = decimal(r.query("quantidade"), "quantidade");
        List<JsonObject> embalagens = new ArrayList<>();
        for (JsonElement e : array(produto, "embalagens")) {
            embalagens.add(e.getAsJsonObject());
        }
        embalagens.sort((a, b) -> dec(b, "fator", BigDecimal.ONE).compareTo(dec(a, "fator", BigDecimal.ONE)));
        JsonArray sugestoes = new JsonArray();
        for (JsonObject emb : embalagens) {
            BigDecimal fator = dec(emb, "fator", BigDecimal.ONE);
            BigDecimal n = restante.divide(fator, 0, RoundingMode.DOWN);
            if (n.signum() > 0) {
                restante = restante.subtract(n.multiply(fator));
                sugestoes.add(embalagem(emb, n, n.multiply(fator)));
            }
        }
        if (restante.signum() > 0) {
            JsonObject e = new JsonObject();
            e.addProperty("embalagem", text(produto, "embalagem"));
            e.addProperty("unidade", text(produto, "unidade"));
            sugestoes.add(embalagem(e, restante, restante));
        }
        return Reply.ok(sugestoes);
    }

    private static JsonObject embalagem(JsonObject emb, BigDecimal quantidade, BigDecimal total) {
        JsonObject e = new JsonObject();
        e.addProperty("nome", text(emb, "embalagem"));
        e.addProperty("unidade", quantidade.stripTrailingZeros().toPlainString() + " " + text(emb, "unidade"));
        e.addProperty("quantidade", quantidade.stripTrailingZeros());
        e.addProperty("total", total.stripTrailingZeros());
        return e;
    }

    /** "Embalagens a expedir": the sale packagings of the document's line of the product, with the packs ordered. */
    private Reply embalagensVenda(Request r) {
        JsonObject produto = produto(r.query("codigo"));
        String tipo = r.query("tipoDocumento");
        String colecao = "P".equals(tipo) ? "pedidos" : "C".equals(tipo) ? "cargas" : null;
        if (colecao == null) {
            return Reply.error(400, "Tipo de documento inválido: " + tipo);
        }
        JsonObject doc = null;
        for (JsonElement e : data.array(colecao)) {
            JsonObject d = e.getAsJsonObject();
            if (Data.same(d.get("numero"), r.query("numero")) && (!d.has("filial") || Data.same(d.get("filial"), r.query("filial")))) {
                doc = d;
            }
        }
        if (doc == null) {
            return Reply.error(400, ("P".equals(tipo) ? "Pedido " : "Carga ") + r.query("numero") + " não encontrado(a) na filial " + r.query("filial"));
        }
        JsonArray embalagens = new JsonArray();
        for (JsonElement l : array(doc, "itens")) {
            JsonObject linha = l.getAsJsonObject();
            if (!text(produto, "codigo").equals(text(linha, "produto"))) {
                continue;
            }
            // the packaging sold on the line (codigoEmbalagem), by default the product's unit one
            JsonObject vendida = null;
            for (JsonElement e : array(produto, "embalagens")) {
                JsonObject emb = e.getAsJsonObject();
                boolean unidade = dec(emb, "fator", BigDecimal.ONE).compareTo(BigDecimal.ONE) == 0;
                if (text(linha, "codigoEmbalagem") != null ? text(linha, "codigoEmbalagem").equals(text(emb, "codigoBarras"))
                        : unidade && vendida == null) {
                    vendida = emb;
                }
            }
            BigDecimal pedida = dec(linha, "qtdPedido", BigDecimal.ZERO);
            if (vendida != null && pedida.signum() > 0) {
                BigDecimal n = pedida.divide(dec(vendida, "fator", BigDecimal.ONE), 3, RoundingMode.HALF_UP);
                embalagens.add(embalagem(vendida, n, pedida));
            }
        }
        return Reply.ok(embalagens);
    }

    private static JsonObject dadosItem(JsonObject produto) {
        JsonObject d = new JsonObject();
        d.addProperty("codigo", text(produto, "codigo"));
        d.addProperty("descricao", text(produto, "descricao"));
        d.addProperty("fornecedor", text(produto, "fornecedor"));
        d.addProperty("marca", text(produto, "marca"));
        return d;
    }

    // ---- lots, occurrences

    /** Checks the lot of a LoteValidacao against the product's stock in the branch; returns the lot record. */
    private JsonObject lote(JsonObject body, boolean saldo) {
        String numero = text(body, "numeroLote");
        String codigo = text(body, "codigoItem");
        String filial = text(body, "filialDestino");
        JsonObject produto = produto(codigo);
        filial(filial);
        if (numero == null || numero.trim().isEmpty()) {
            throw new IllegalArgumentException("Informe o lote");
        }
        if (!bool(produto, "controlaLote")) {
            throw new IllegalArgumentException("Produto " + codigo + " não controla lote");
        }
        for (JsonElement e : array(produto, "lotes")) {
            JsonObject lote = e.getAsJsonObject();
            if (numero.trim().equalsIgnoreCase(text(lote, "lote")) && filial.equals(text(lote, "filial"))) {
                BigDecimal quantidade = dec(body, "quantidade", BigDecimal.ZERO);
                if (saldo && dec(lote, "quantidade", BigDecimal.ZERO).compareTo(quantidade) < 0) {
                    throw new IllegalArgumentException("Lote " + numero + " sem saldo suficiente. Disponível: "
                            + dec(lote, "quantidade", BigDecimal.ZERO).stripTrailingZeros().toPlainString());
                }
                return lote;
            }
        }
        throw new IllegalArgumentException("Lote " + numero + " não encontrado ou indisponível para o produto " + codigo);
    }

    /** 300 + mensagem when the lot's shelf life left is below the customer's (or the branch's) minimum. */
    private Reply validarPrazo(Request r) {
        JsonObject body = r.json().getAsJsonObject();
        JsonObject lote = lote(body, false);
        String validade = text(lote, "dataValidade");
        if (validade == null) {
            return Reply.ok(null);
        }
        long dias = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(validade));
        long minimo = diasMinimos(r.pathLong("numero"), text(body, "filialDestino"));
        String data = LocalDate.parse(validade).format(BR);
        if (dias < 0) {
            return Reply.error(300, "Lote " + text(lote, "lote") + " vencido em " + data + ". Deseja continuar?");
        }
        if (dias < minimo) {
            return Reply.error(300, "Lote " + text(lote, "lote") + " vence em " + data + " (" + dias
                    + " dias), abaixo do prazo mínimo de " + minimo + " dias. Deseja continuar?");
        }
        return Reply.ok(null);
    }

    /** The customer's minimum shelf life (cliente.diasValidadeMinima of the pedido, or the largest among the pedidos
     * of the carga), else the branch parameter DIAS_VALIDADE_MINIMA. */
    private long diasMinimos(long numero, String filial) {
        long minimo = -1;
        for (String colecao : new String[] {"pedidos", "cargas"}) {
            for (JsonElement e : data.array(colecao)) {
                JsonObject doc = e.getAsJsonObject();
                if (!Data.same(doc.get("numero"), String.valueOf(numero))) {
                    continue;
                }
                List<JsonObject> clientes = new ArrayList<>();
                if (doc.has("cliente") && doc.get("cliente").isJsonObject()) {
                    clientes.add(doc.getAsJsonObject("cliente"));
                }
                for (JsonElement p : array(doc, "pedidos")) {
                    JsonObject pedido = p.isJsonObject() ? p.getAsJsonObject() : data.find("pedidos", "numero", p.getAsString());
                    if (pedido != null && pedido.has("cliente") && pedido.get("cliente").isJsonObject()) {
                        clientes.add(pedido.getAsJsonObject("cliente"));
                    }
                }
                for (JsonObject c : clientes) {
                    if (c.has("diasValidadeMinima")) {
                        minimo = Math.max(minimo, c.get("diasValidadeMinima").getAsLong());
                    }
                }
            }
        }
        if (minimo < 0) {
            JsonElement p = parametros(filial).get("DIAS_VALIDADE_MINIMA");
            minimo = p == null ? 0 : p.getAsLong();
        }
        return minimo;
    }

    private Reply ocorrencia(Request r, String acao) {
        JsonObject body = r.json().getAsJsonObject();
        String operacao = text(body, "operacao");
        if (!"SEPARACAO".equals(operacao) && !"CONFERENCIA".equals(operacao)) {
            return Reply.error(400, "Operação inválida: " + operacao);
        }
        if (acao.startsWith("#")) {
            acao = ("SEPARACAO".equals(operacao) ? "SEPAROU" : "CONFERIU") + acao.replace("#", "_");
        }
        if (!ACOES.contains(acao)) {
            return Reply.error(400, "Ação de ocorrência inválida: " + acao);
        }
        String tipo = text(body, "tipoDocumento");
        if (!"PEDIDO".equals(tipo) && !"CARGA".equals(tipo)) {
            return Reply.error(400, "Tipo de documento inválido: " + tipo);
        }
        JsonObject o = new JsonObject();
        o.addProperty("acao", acao);
        o.add("codigo", body.get("codigo"));
        o.add("documento", body.get("documento"));
        o.addProperty("tipoDocumento", tipo);
        o.addProperty("operacao", operacao);
        o.add("matricula", r.user().get("matricula"));
        o.addProperty("data", LocalDateTime.now().withNano(0).toString());
        data.array("ocorrencias").add(o);
        return Reply.ok(null);
    }

    // ---- logistics data

    private Reply buscarProdutoLogistico(Request r) {
        String filial = r.query("codFilial");
        String codigo = r.query("codProd");
        if (filial == null || data.find("filiais", "codigo", filial) == null) {
            return Reply.error(400, "Filial não informada ou não encontrada");
        }
        JsonObject produto = codigo == null ? null : data.find("produtos", "codigo", codigo.trim());
        if (produto == null && codigo != null && !codigo.trim().isEmpty()) {
            List<JsonObject> itens = buscarItens(codigo);
            produto = itens.isEmpty() ? null : data.find("produtos", "codigo", text(itens.get(0), "codigo"));
        }
        if (produto == null) {
            return Reply.error(400, "Produto " + codigo + " não encontrado");
        }
        return Reply.ok(produtoLogistico(produto, filial));
    }

    private static final String[] MEDIDAS = {"alturaArm", "comprimentoArm", "larguraArm", "volumeArm", "pesoLiquidoMaster",
            "pesoBrutoMaster", "volume", "pesoLiquido", "pesoBruto", "volumeRec", "alturaM3", "larguraM3", "comprimentoM3",
            "lastroPalete", "alturaPalete", "quantidadeTotalPalete"};

    private JsonObject produtoLogistico(JsonObject produto, String filial) {
        JsonObject p = new JsonObject();
        p.addProperty("rowId", text(produto, "codigo") + "-" + filial);
        p.addProperty("codigoProduto", Long.parseLong(text(produto, "codigo")));
        p.addProperty("codigoFilial", filial);
        p.addProperty("descricao", text(produto, "descricao"));
        p.addProperty("unidadeVenda", text(produto, "unidade"));
        p.addProperty("categoria", text(produto, "categoria"));
        p.addProperty("embalagem", text(produto, "embalagem"));
        p.addProperty("unidadeMaster", text(produto, "unidadeMaster"));
        p.add("qtUnitCx", produto.get("qtUnitCx"));
        p.addProperty("codAuxiliar", text(produto, "codAuxiliar"));
        p.addProperty("codAuxiliar2", text(produto, "codAuxiliar2"));
        JsonObject dl = dadosLogisticos(produto, filial);
        for (String m : MEDIDAS) {
            if (dl.has(m)) {
                p.add(m, dl.get(m));
            }
        }
        JsonArray embalagens = new JsonArray();
        for (JsonElement e : array(produto, "embalagens")) {
            JsonObject emb = e.getAsJsonObject();
            JsonObject x = new JsonObject();
            x.addProperty("codigoFilial", filial);
            x.addProperty("embalagem", text(emb, "embalagem"));
            x.addProperty("unidade", text(emb, "unidade"));
            x.addProperty("codigoBarras", text(emb, "codigoBarras"));
            x.add("quantidadeUnidadesProduto", emb.get("fator"));
            embalagens.add(x);
        }
        p.add("embalagens", embalagens);
        return p;
    }

    private static JsonObject dadosLogisticos(JsonObject produto, String filial) {
        if (!produto.has("dadosLogisticos") || !produto.get("dadosLogisticos").isJsonObject()) {
            produto.add("dadosLogisticos", new JsonObject());
        }
        JsonObject todas = produto.getAsJsonObject("dadosLogisticos");
        if (!todas.has(filial)) {
            todas.add(filial, new JsonObject());
        }
        return todas.getAsJsonObject(filial);
    }

    /** Saves measures, auxiliary codes and packagings of the product in the branch, after checking them. */
    private Reply salvarProdutoLogistico(Request r) {
        JsonObject p = r.json().getAsJsonObject();
        String codigo = text(p, "codigoProduto");
        String filial = text(p, "codigoFilial");
        JsonObject produto = codigo == null ? null : data.find("produtos", "codigo", codigo);
        if (produto == null) {
            return Reply.error(400, "Produto " + codigo + " não encontrado");
        }
        filial(filial);
        for (String m : MEDIDAS) {
            if (p.has(m) && !p.get(m).isJsonNull() && decimal(p.get(m).getAsString(), m).signum() < 0) {
                return Reply.error(400, "O valor de " + m + " não pode ser negativo");
            }
        }
        JsonArray novas = new JsonArray();
        List<String> codigos = new ArrayList<>();
        for (JsonElement e : array(p, "embalagens")) {
            JsonObject emb = e.getAsJsonObject();
            String barras = text(emb, "codigoBarras");
            BigDecimal fator = dec(emb, "quantidadeUnidadesProduto", null);
            if (barras == null || barras.trim().isEmpty()) {
                return Reply.error(400, "Informe o código de barras da embalagem " + text(emb, "embalagem"));
            }
            if (!barras.trim().matches("\\d{8,14}")) {
                return Reply.error(400, "Código de barras inválido: " + barras);
            }
            if (codigos.contains(barras.trim())) {
                return Reply.error(400, "Código de barras " + barras + " repetido nas embalagens");
            }
            String outro = donoDoCodigo(barras.trim(), produto);
            if (outro != null) {
                return Reply.error(400, "Código de barras " + barras + " já pertence ao produto " + outro);
            }
            if (fator == null || fator.signum() <= 0) {
                return Reply.error(400, "Informe a quantidade de unidades da embalagem " + barras);
            }
            codigos.add(barras.trim());
            JsonObject anterior = null;
            for (JsonElement a : array(produto, "embalagens")) {
                if (barras.trim().equals(text(a.getAsJsonObject(), "codigoBarras"))) {
                    anterior = a.getAsJsonObject();
                }
            }
            JsonObject nova = new JsonObject();
            nova.addProperty("codigoBarras", barras.trim());
            nova.addProperty("embalagem", text(emb, "embalagem"));
            nova.addProperty("unidade", text(emb, "unidade"));
            nova.addProperty("fator", fator);
            nova.addProperty("venda", anterior == null || bool(anterior, "venda"));
            novas.add(nova);
        }
        for (String aux : new String[] {"codAuxiliar", "codAuxiliar2"}) {
            String v = text(p, aux);
            if (v != null && !v.trim().isEmpty()) {
                String outro = donoDoCodigo(v.trim(), produto);
                if (outro != null) {
                    return Reply.error(400, "Código de barras " + v + " já pertence ao produto " + outro);
                }
            }
        }
        JsonObject dl = dadosLogisticos(produto, filial);
        for (String m : MEDIDAS) {
            if (p.has(m) && !p.get(m).isJsonNull()) {
                dl.add(m, new JsonPrimitive(p.get(m).getAsBigDecimal()));
            }
        }
        for (String aux : new String[] {"codAuxiliar", "codAuxiliar2"}) {
            if (p.has(aux)) {
                produto.add(aux, p.get(aux));
            }
        }
        if (p.has("embalagens") && p.get("embalagens").isJsonArray()) {
            produto.add("embalagens", novas);
        }
        return Reply.ok(null);
    }

    /** The code of another product that already uses the barcode, or null. */
    private String donoDoCodigo(String barras, JsonObject produto) {
        for (JsonElement e : data.array("produtos")) {
            JsonObject outro = e.getAsJsonObject();
            if (outro == produto) {
                continue;
            }
            boolean usa = barras.equals(text(outro, "codAuxiliar")) || barras.equals(text(outro, "codAuxiliar2"));
            for (JsonElement emb : array(outro, "embalagens")) {
                usa |= barras.equals(text(emb.getAsJsonObject(), "codigoBarras"));
            }
            if (usa) {
                return text(outro, "codigo");
            }
        }
        return null;
    }

    // ---- look-ups and JSON helpers (package-wide)

    JsonObject filial(String codigo) {
        JsonObject f = codigo == null ? null : data.find("filiais", "codigo", codigo);
        if (f == null) {
            throw new IllegalArgumentException("Filial " + codigo + " não encontrada");
        }
        return f;
    }

    JsonObject produto(String codigo) {
        JsonObject p = codigo == null ? null : data.find("produtos", "codigo", codigo.trim());
        if (p == null) {
            throw new IllegalArgumentException("Produto " + codigo + " não encontrado");
        }
        return p;
    }

    static String text(JsonObject o, String field) {
        if (o == null) {
            return null;
        }
        JsonElement e = o.get(field);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()) {
            return e.getAsBigDecimal().stripTrailingZeros().toPlainString();
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static BigDecimal dec(JsonObject o, String field, BigDecimal padrao) {
        JsonElement e = o == null ? null : o.get(field);
        if (e == null || e.isJsonNull() || (e.isJsonPrimitive() && e.getAsString().trim().isEmpty())) {
            return padrao;
        }
        return decimal(e.getAsString(), field);
    }

    static BigDecimal decimal(String text, String field) {
        try {
            return new BigDecimal(text.trim().replace(',', '.'));
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("Valor inválido para " + field + ": " + text);
        }
    }

    static boolean bool(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static JsonArray array(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }
}
