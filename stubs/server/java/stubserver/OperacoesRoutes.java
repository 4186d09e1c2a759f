// Part of the stand-in for the ERP server (see stubs/server): receiving (recebimento), stock count (inventário) and
// vehicle-load audit (auditoria).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.CoreRoutes.array;
import static stubserver.CoreRoutes.bool;
import static stubserver.CoreRoutes.dec;
import static stubserver.CoreRoutes.text;

final class OperacoesRoutes {

    private final Data data;
    private final CoreRoutes core;

    OperacoesRoutes(StubServer server, CoreRoutes core) {
        this.data = server.data();
        this.core = core;
    }

    void register(StubServer server) {
        String rec = "expedicao/recebimento/v1/recebimento/";
        server.route("GET", rec + "disponiveis/filial/{filial}/mobile", r -> {
            core.filial(r.path("filial"));
            JsonArray lista = new JsonArray();
            for (JsonElement e : data.array("recebimentos")) {
                JsonObject receb = e.getAsJsonObject();
                if (r.path("filial").equals(text(receb, "filial")) && atribuido(receb, r.user())) {
                    lista.add(recebimento(receb));
                }
            }
            return Reply.ok(lista);
        });
        server.route("GET", rec + "{numero}/filial/{filial}/mobile", r -> Reply.ok(recebimento(recebimento(r, r.pathLong("numero"), r.path("filial")))));
        server.route("GET", rec + "{numero}/filial/{filial}/itens/mobile", r -> Reply.ok(recebimento(recebimento(r, r.pathLong("numero"), r.path("filial"))).get("itens")));
        server.route("GET", rec + "{numero}/filial/{filial}/itens/conferidos/mobile", r -> Reply.ok(conferidos(recebimento(r, r.pathLong("numero"), r.path("filial")))));
        server.route("PUT", rec + "cancelar/item/mobile", this::cancelarItensRecebidos);
        server.route("PUT", rec + "conferir/mobile", this::conferirRecebimento);
        server.route("PUT", rec + "{numero}/filial/{filial}/reconferir/mobile", r -> {
            recebimento(r, r.pathLong("numero"), r.path("filial")).add("registros", new JsonArray());
            return Reply.ok(null);
        });

        String inv = "estoque/inventario/v1/";
        server.route("GET", inv + "disponiveis/filial/{filial}/mobile", r -> {
            core.filial(r.path("filial"));
            JsonArray lista = new JsonArray();
            for (JsonElement e : data.array("inventarios")) {
                JsonObject i = e.getAsJsonObject();
                if (r.path("filial").equals(text(i, "filial")) && "ABERTO".equals(text(i, "situacao"))) {
                    lista.add(cabecalho(i));
                }
            }
            return Reply.ok(lista);
        });
        server.route("GET", inv + "locais/consultar/mobile", r -> {
            JsonObject locais = new JsonObject();
            for (JsonElement e : data.array("locaisInventario")) {
                locais.addProperty(text(e.getAsJsonObject(), "codigo"), text(e.getAsJsonObject(), "nome"));
            }
            return Reply.ok(locais);
        });
        server.route("PUT", inv + "contar/mobile", this::contar);
        server.route("PUT", inv + "{numero}/produto/{produto}/filial/{filial}/cancelar/item/mobile", r -> {
            JsonObject i = inventario(r.pathLong("numero"), r.path("filial"));
            String produto = String.valueOf(r.pathLong("produto"));
            JsonArray restantes = new JsonArray();
            for (JsonElement c : array(i, "contagens")) {
                if (!produto.equals(text(c.getAsJsonObject(), "produto"))) {
                    restantes.add(c);
                }
            }
            i.add("contagens", restantes);
            return Reply.ok(null);
        });
        server.route("PUT", inv + "{numero}/filial/{filial}/reconferir/mobile", r -> {
            inventario(r.pathLong("numero"), r.path("filial")).add("contagens", new JsonArray());
            return Reply.ok(null);
        });
        server.route("GET", inv + "numero/{numero}/filial/{filial}/mobile", r -> {
            JsonObject i = inventario(r.pathLong("numero"), r.path("filial"));
            boolean todos = core.filial(r.path("filial")).getAsJsonObject("parametros").get("LISTAR_ITENS_INVENTARIO").getAsBoolean();
            JsonArray itens = new JsonArray();
            for (JsonElement p : array(i, "produtos")) {
                if (todos || contado(i, p.getAsString())) {
                    itens.add(itemInventario(i, core.produto(p.getAsString())));
                }
            }
            JsonObject inventario = cabecalho(i);
            inventario.add("itens", itens);
            return Reply.ok(inventario);
        });
        server.route("GET", inv + "numero/{numero}/codigo/{codigo}/filial/{filial}/itens/mobile", r -> {
            JsonObject i = inventario(r.pathLong("numero"), r.path("filial"));
            String codigo = String.valueOf(r.pathLong("codigo"));
            if (!contem(array(i, "produtos"), codigo)) {
                return Reply.error(400, "Produto " + codigo + " não consta no inventário " + text(i, "numero"));
            }
            JsonArray itens = new JsonArray();
            itens.add(itemInventario(i, core.produto(codigo)));
            JsonObject inventario = cabecalho(i);
            inventario.add("itens", itens);
            return Reply.ok(inventario);
        });
        server.route("GET", inv + "numero/{numero}/atribuicoes", r -> Reply.ok(array(inventario(r.pathLong("numero"), null), "atribuicoes").size() > 0));
        server.route("GET", inv + "contagens/numero/{numero}", r -> {
            JsonObject i = inventario(r.pathLong("numero"), null);
            JsonArray contagens = new JsonArray();
            for (JsonElement e : array(i, "atribuicoes")) {
                JsonObject a = e.getAsJsonObject();
                if (Data.same(a.get("matricula"), text(r.user(), "matricula"))) {
                    JsonObject c = new JsonObject();
                    c.add("numeroContagem", a.get("contagem"));
                    c.add("numeroInventario", i.get("numero"));
                    c.add("contador", a.get("matricula"));
                    JsonObject local = data.find("locaisInventario", "codigo", text(a, "local"));
                    if (local != null) {
                        c.add("local", local);
                    }
                    contagens.add(c);
                }
            }
            return Reply.ok(contagens);
        });

        String aud = "expedicao/auditoria/v1/";
        server.route("GET", "logistica/core/v1/veiculo/placa/{placa}/listar", r -> {
            JsonArray veiculos = new JsonArray();
            for (JsonElement e : data.array("veiculos")) {
                if (placa(r.path("placa")).equals(placa(text(e.getAsJsonObject(), "placa")))) {
                    JsonObject v = new JsonObject();
                    v.add("codigo", e.getAsJsonObject().get("codigo"));
                    v.add("descricao", e.getAsJsonObject().get("descricao"));
                    veiculos.add(v);
                }
            }
            if (veiculos.size() == 0) {
                return Reply.error(400, "Nenhum veículo encontrado com a placa " + r.path("placa"));
            }
            return Reply.ok(veiculos);
        });
        server.route("GET", aud + "carregamentos/veiculo/{codigo}/listar/mobile", r -> {
            JsonArray lista = new JsonArray();
            for (JsonElement e : data.array("carregamentos")) {
                JsonObject c = e.getAsJsonObject();
                if (Data.same(c.get("veiculo"), String.valueOf(r.pathLong("codigo"))) && auditoriaDoCarregamento(text(c, "codigo")) == null) {
                    JsonObject dto = new JsonObject();
                    dto.add("codigo", c.get("codigo"));
                    dto.add("dataSaida", c.get("dataSaida"));
                    lista.add(dto);
                }
            }
            return Reply.ok(lista);
        });
        server.route("POST", aud + "carregamentos/iniciar/mobile", this::iniciarAuditoria);
        server.route("GET", aud + "{numauditoria}/retomar/mobile", r -> Reply.ok(auditoriaDto(auditoria(r.pathLong("numauditoria")))));
        server.route("PUT", aud + "conferir/mobile", this::conferirAuditoria);
        server.route("PUT", aud + "{numauditoria}/cancelar/mobile", r -> {
            auditoria(r.pathLong("numauditoria")).addProperty("situacao", "CANCELADA");
            return Reply.ok(null);
        });
        server.route("PUT", aud + "{numauditoria}/reconferir/mobile", r -> {
            for (JsonElement e : array(auditoria(r.pathLong("numauditoria")), "itens")) {
                e.getAsJsonObject().addProperty("qtdConferida", BigDecimal.ZERO);
            }
            return Reply.ok(null);
        });
        server.route("PUT", aud + "{numauditoria}/finalizar/mobile", r -> {
            JsonObject a = auditoria(r.pathLong("numauditoria"));
            boolean algum = false;
            boolean divergente = false;
            for (JsonElement e : array(a, "itens")) {
                BigDecimal conferida = dec(e.getAsJsonObject(), "qtdConferida", BigDecimal.ZERO);
                algum |= conferida.signum() > 0;
                divergente |= conferida.compareTo(dec(e.getAsJsonObject(), "quantidade", BigDecimal.ZERO)) != 0;
            }
            if (!algum) {
                return Reply.error(400, "Nenhum item foi auditado");
            }
            a.addProperty("situacao", "FINALIZADA");
            a.addProperty("divergente", divergente);
            a.addProperty("dataFim", LocalDateTime.now().withNano(0).toString());
            return Reply.ok(null);
        });
    }

    // ---- receiving

    private static boolean atribuido(JsonObject receb, JsonObject usuario) {
        JsonArray matriculas = array(receb, "matriculas");
        return matriculas.size() == 0 || contem(matriculas, text(usuario, "matricula"));
    }

    private JsonObject recebimento(Request r, long numero, String filial) {
        core.filial(filial);
        for (JsonElement e : data.array("recebimentos")) {
            JsonObject receb = e.getAsJsonObject();
            if (Data.same(receb.get("numero"), String.valueOf(numero)) && filial.equals(text(receb, "filial"))) {
                if (!atribuido(receb, r.user())) {
                    throw new IllegalArgumentException("Recebimento " + numero + " não está atribuído ao usuário");
                }
                return receb;
            }
        }
        throw new IllegalArgumentException("Recebimento " + numero + " não encontrado na filial " + filial);
    }

    /** Base units in one unit of the line: the box for MASTER lines of a pre-entry, else 1. */
    private static BigDecimal unidadeDaLinha(JsonObject receb, JsonObject linha) {
        return bool(receb, "utilizouPreEntrada") && "MASTER".equals(text(linha, "tipoEmbalagemPedido"))
                ? dec(linha, "qtdUnidadeCaixa", BigDecimal.ONE) : BigDecimal.ONE;
    }

    private static BigDecimal emUnidadesDaLinha(JsonObject receb, JsonObject linha, BigDecimal base) {
        BigDecimal unidade = unidadeDaLinha(receb, linha);
        return unidade.compareTo(BigDecimal.ONE) == 0 ? base : base.divide(unidade, 6, RoundingMode.HALF_UP).stripTrailingZeros();
    }

    private JsonObject recebimento(JsonObject receb) {
        JsonArray itens = new JsonArray();
        boolean divergente = false;
        BigDecimal peso = BigDecimal.ZERO;
        for (JsonElement e : array(receb, "itens")) {
            JsonObject linha = e.getAsJsonObject();
            JsonObject produto = core.produto(text(linha, "produto"));
            BigDecimal[] recebido = recebidoNaLinha(receb, linha);
            JsonObject item = itemRecebimento(receb, linha, produto);
            item.addProperty("qtdConferida", emUnidadesDaLinha(receb, linha, recebido[0]));
            item.addProperty("qtdAvariada", emUnidadesDaLinha(receb, linha, recebido[1]));
            divergente |= dec(item, "qtdConferida", BigDecimal.ZERO).compareTo(dec(linha, "qtdNota", BigDecimal.ZERO)) != 0
                    || recebido[1].signum() > 0;
            BigDecimal pesoBruto = dec(produto.getAsJsonObject("dadosLogisticos").getAsJsonObject(text(receb, "filial")), "pesoBruto", BigDecimal.ZERO);
            peso = peso.add(bool(produto, "pesoVariavel") ? recebido[0] : recebido[0].multiply(pesoBruto));
            itens.add(item);
        }
        JsonObject r = new JsonObject();
        r.add("numero", receb.get("numero"));
        r.addProperty("qtdItens", itens.size());
        r.addProperty("pesoTotalRecebido", peso.setScale(3, RoundingMode.HALF_UP));
        r.add("volumeCarga", receb.get("volumeCarga"));
        r.add("transportadora", receb.get("transportadora"));
        r.addProperty("divergente", divergente);
        r.addProperty("iniciado", array(receb, "registros").size() > 0);
        r.add("itens", itens);
        r.add("operacao", receb.get("operacao"));
        r.add("placa", receb.get("placa"));
        r.addProperty("isConferenciaCegaBonus", parametro(text(receb, "filial"), "CONFERENCIACEGABONUS"));
        r.addProperty("utilizouPreEntrada", bool(receb, "utilizouPreEntrada"));
        r.add("tipoEmbalagemPedido", receb.get("tipoEmbalagemPedido"));
        return r;
    }

    private boolean parametro(String filial, String nome) {
        JsonElement v = core.filial(filial).getAsJsonObject("parametros").get(nome);
        if (v == null) {
            throw new IllegalArgumentException("Parâmetro " + nome + " não cadastrado para a filial " + filial);
        }
        return v.getAsBoolean();
    }

    /** {received, damaged} base units registered against this line. */
    private static BigDecimal[] recebidoNaLinha(JsonObject receb, JsonObject linha) {
        int indice = indice(array(receb, "itens"), linha);
        BigDecimal q = BigDecimal.ZERO;
        BigDecimal a = BigDecimal.ZERO;
        for (JsonElement e : array(receb, "registros")) {
            JsonObject reg = e.getAsJsonObject();
            if (reg.get("linha").getAsInt() == indice) {
                q = q.add(dec(reg, "quantidade", BigDecimal.ZERO));
                a = a.add(dec(reg, "quantidadeAvariada", BigDecimal.ZERO));
            }
        }
        return new BigDecimal[] {q, a};
    }

    private static int indice(JsonArray array, JsonObject o) {
        for (int i = 0; i < array.size(); i++) {
            if (array.get(i) == o) {
                return i;
            }
        }
        return -1;
    }

    /** The app's ItemRecebimento of a receipt line (without received quantities). */
    private JsonObject itemRecebimento(JsonObject receb, JsonObject linha, JsonObject produto) {
        JsonObject item = itemLogistica(produto, text(receb, "filial"));
        BigDecimal unidade = unidadeDaLinha(receb, linha);
        item.addProperty("fatorConversao", unidade);
        if (unidade.compareTo(BigDecimal.ONE) != 0) {
            item.addProperty("embalagem", text(produto, "unidadeMaster") + " " + unidade.stripTrailingZeros().toPlainString());
        }
        item.add("qtdPedido", linha.get("qtdNota"));
        item.add("qtdNota", linha.get("qtdNota"));
        item.addProperty("controlaValidade", bool(produto, "controlaValidade"));
        item.add("lote", linha.get("lote"));
        item.add("loteOriginal", linha.get("lote"));
        item.add("dataValidade", linha.get("dataValidade"));
        item.addProperty("tipoEmbalagemPedido", text(linha, "tipoEmbalagemPedido"));
        item.add("qtdUnidadeCaixa", linha.get("qtdUnidadeCaixa"));
        item.addProperty("itemDesdobrado", false);
        item.addProperty("codigoMotivo", 0);
        return item;
    }

    /** The fields of the app's AbstractItemLogistica for a product in a branch. */
    JsonObject itemLogistica(JsonObject produto, String filial) {
        JsonObject item = new JsonObject();
        item.addProperty("codigo", text(produto, "codigo"));
        item.addProperty("codigoFabrica", text(produto, "codigoFabrica"));
        item.addProperty("descricao", text(produto, "descricao"));
        item.addProperty("marca", text(produto, "marca") == null ? "" : text(produto, "marca"));
        item.addProperty("embalagem", text(produto, "embalagem"));
        item.add("multiplo", new JsonPrimitive(dec(produto, "multiplo", BigDecimal.ONE)));
        item.addProperty("fatorConversao", BigDecimal.ONE);
        item.addProperty("fornecedor", text(produto, "fornecedor"));
        for (String flag : new String[] {"pesoVariavel", "fracionado", "controlaLote", "controlaSerie", "checarMultiploVendaBonificada"}) {
            item.addProperty(flag, bool(produto, flag));
        }
        item.addProperty("induzLote", false);
        item.addProperty("qtdPedido", BigDecimal.ZERO);
        item.add("extras", new JsonObject());
        JsonObject enderecos = produto.has("enderecos") ? produto.getAsJsonObject("enderecos") : new JsonObject();
        JsonObject endereco = enderecos.has(filial) ? enderecos.getAsJsonObject(filial) : new JsonObject();
        for (String campo : new String[] {"rua", "modulo", "numero", "apartamento"}) {
            if (!endereco.has(campo)) {
                endereco.addProperty(campo, 0);
            }
        }
        item.add("endereco", endereco);
        return item;
    }

    /** Received lines grouped by product, packaging type, lot, validity and damage reason. */
    private JsonArray conferidos(JsonObject receb) {
        Map<String, JsonObject> grupos = new LinkedHashMap<>();
        JsonArray linhas = array(receb, "itens");
        for (JsonElement e : array(receb, "registros")) {
            JsonObject reg = e.getAsJsonObject();
            JsonObject linha = linhas.get(reg.get("linha").getAsInt()).getAsJsonObject();
            String chave = text(reg, "produto") + "|" + text(linha, "tipoEmbalagemPedido") + "|" + text(reg, "lote") + "|"
                    + text(reg, "dataValidade") + "|" + text(reg, "motivo");
            JsonObject item = grupos.get(chave);
            if (item == null) {
                JsonObject produto = core.produto(text(reg, "produto"));
                item = itemRecebimento(receb, linha, produto);
                BigDecimal nota = BigDecimal.ZERO;
                for (JsonElement l : linhas) {
                    if (text(reg, "produto").equals(text(l.getAsJsonObject(), "produto"))
                            && Data.same(l.getAsJsonObject().get("tipoEmbalagemPedido"), text(linha, "tipoEmbalagemPedido"))) {
                        nota = nota.add(dec(l.getAsJsonObject(), "qtdNota", BigDecimal.ZERO));
                    }
                }
                item.addProperty("qtdNota", nota);
                item.addProperty("qtdPedido", nota);
                item.add("lote", reg.get("lote"));
                item.add("loteOriginal", linha.get("lote"));
                item.addProperty("itemDesdobrado", reg.has("lotesOriginais") && array(reg, "lotesOriginais").size() > 0);
                String validade = text(reg, "dataValidade");
                item.addProperty("dataValidade", validade == null ? null : LocalDate.parse(validade).format(CoreRoutes.BR));
                if (text(reg, "motivo") != null) {
                    item.add("codigoMotivo", reg.get("motivo"));
                    JsonObject motivo = data.find("motivosAvaria", "codigoDev", text(reg, "motivo"));
                    item.addProperty("motivo", motivo == null ? text(reg, "motivo") : text(motivo, "motivo"));
                }
                item.addProperty("qtdConferida", BigDecimal.ZERO);
                item.addProperty("qtdAvariada", BigDecimal.ZERO);
                grupos.put(chave, item);
            }
            item.addProperty("qtdConferida", dec(item, "qtdConferida", BigDecimal.ZERO)
                    .add(emUnidadesDaLinha(receb, linha, dec(reg, "quantidade", BigDecimal.ZERO))));
            item.addProperty("qtdAvariada", dec(item, "qtdAvariada", BigDecimal.ZERO)
                    .add(emUnidadesDaLinha(receb, linha, dec(reg, "quantidadeAvariada", BigDecimal.ZERO))));
        }
        JsonArray lista = new JsonArray();
        grupos.values().forEach(lista::add);
        return lista;
    }

    private static Map<String, BigDecimal> extras(JsonObject body, String chave) {
        Map<String, BigDecimal> map = new LinkedHashMap<>();
        JsonObject extras = body.has("extras") && body.get("extras").isJsonObject() ? body.getAsJsonObject("extras") : new JsonObject();
        if (extras.has(chave) && extras.get(chave).isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : extras.getAsJsonObject(chave).entrySet()) {
                map.put(e.getKey(), e.getValue().isJsonNull() ? BigDecimal.ZERO : e.getValue().getAsBigDecimal());
            }
        }
        return map;
    }

    private Reply conferirRecebimento(Request r) {
        JsonObject body = r.json().getAsJsonObject();
        JsonObject receb = recebimento(r, dec(body, "recebimento", BigDecimal.ZERO).longValue(), text(body, "filial"));
        JsonObject item = body.has("item") && body.get("item").isJsonObject() ? body.getAsJsonObject("item") : null;
        String codigo = item != null && text(item, "codigo") != null ? text(item, "codigo") : text(body, "codprod");
        JsonObject produto = core.produto(codigo);
        List<JsonObject> linhas = new ArrayList<>();
        for (JsonElement e : array(receb, "itens")) {
            if (codigo.equals(text(e.getAsJsonObject(), "produto"))) {
                linhas.add(e.getAsJsonObject());
            }
        }
        if (linhas.isEmpty()) {
            return Reply.error(400, "Este item não consta no recebimento");
        }
        BigDecimal quantidade = dec(body, "quantidade", BigDecimal.ZERO);
        BigDecimal avaria = dec(body, "quantidadeAvariada", BigDecimal.ZERO);
        if (quantidade.signum() < 0 || avaria.signum() < 0 || (quantidade.signum() == 0 && avaria.signum() == 0)) {
            return Reply.error(400, "Informe a quantidade conferida ou a avariada");
        }
        if (avaria.compareTo(quantidade) > 0) {
            return Reply.error(400, "Quantidade avariada deve ser menor ou igual à quantidade normal");
        }
        boolean inteiro = !bool(produto, "pesoVariavel") && !bool(produto, "fracionado");
        if (inteiro && (quantidade.stripTrailingZeros().scale() > 0 || avaria.stripTrailingZeros().scale() > 0)) {
            return Reply.error(400, "O produto " + codigo + " não aceita quantidade fracionada");
        }
        // packaging type
        List<String> tipos = new ArrayList<>();
        for (JsonObject l : linhas) {
            if (!tipos.contains(text(l, "tipoEmbalagemPedido"))) {
                tipos.add(text(l, "tipoEmbalagemPedido"));
            }
        }
        if (tipos.size() > 1) {
            Map<String, BigDecimal> selecionada = extras(body, "EMBALAGEM_SELECIONADA");
            String inicial = selecionada.isEmpty() ? null : selecionada.keySet().iterator().next();
            List<JsonObject> doTipo = new ArrayList<>();
            for (JsonObject l : linhas) {
                if (inicial != null && String.valueOf(text(l, "tipoEmbalagemPedido")).startsWith(inicial)) {
                    doTipo.add(l);
                }
            }
            if (doTipo.isEmpty()) {
                return Reply.error(400, "Selecione a embalagem do pedido (" + String.join(", ", tipos) + ")");
            }
            linhas = doTipo;
        }
        // lot and validity
        String lote = null;
        if (bool(produto, "controlaLote")) {
            for (String l : extras(body, "LOTE").keySet()) {
                lote = l.trim().isEmpty() ? lote : l.trim().toUpperCase();
            }
            if (lote == null) {
                return Reply.error(400, "Informe o lote do produto");
            }
        }
        String validade = text(body, "dataValidade");
        if (bool(produto, "controlaValidade")) {
            if (validade == null || validade.trim().isEmpty()) {
                return Reply.error(400, "Informe a data de validade");
            }
            LocalDate data = dataValidade(validade);
            if (data == null) {
                return Reply.error(400, "Data de validade inválida: " + validade);
            }
            if (data.isBefore(LocalDate.now())) {
                return Reply.error(400, "Produto com validade vencida (" + data.format(CoreRoutes.BR) + ")");
            }
            validade = data.toString();
        } else {
            validade = null;
        }
        // damage reason
        Integer motivo = null;
        if (avaria.signum() > 0) {
            Map<String, BigDecimal> motivos = extras(body, "MOTIVOS");
            BigDecimal m = motivos.get("MOTIVO");
            if (m == null || data.find("motivosAvaria", "codigoDev", m.toPlainString()) == null) {
                return Reply.error(400, "Informe o motivo da avaria");
            }
            motivo = m.intValue();
        }
        // serials
        List<String> series = new ArrayList<>(extras(body, "SERIES").keySet());
        List<String> avariadas = new ArrayList<>(extras(body, "SERIES_AVARIADAS").keySet());
        if (bool(produto, "controlaSerie")) {
            BigDecimal porUnidade = dec(produto, "qtdControlada", BigDecimal.ONE);
            BigDecimal esperadas = quantidade.subtract(avaria).multiply(porUnidade);
            if (esperadas.compareTo(new BigDecimal(series.size())) != 0) {
                return Reply.error(400, "Informe " + esperadas.stripTrailingZeros().toPlainString() + " série(s); foram informadas " + series.size());
            }
            if (avaria.multiply(porUnidade).compareTo(new BigDecimal(avariadas.size())) != 0) {
                return Reply.error(400, "Informe " + avaria.multiply(porUnidade).stripTrailingZeros().toPlainString()
                        + " série(s) avariada(s); foram informadas " + avariadas.size());
            }
            List<String> todas = new ArrayList<>(series);
            todas.addAll(avariadas);
            for (String s : todas) {
                JsonObject v = new JsonObject();
                v.addProperty("codigoItem", codigo);
                v.addProperty("numeroSerie", s);
                v.addProperty("codigoFilial", text(receb, "filial"));
                validarSerieRecebimento(data, v);
            }
        }
        // the line: same lot, else the lines of the original lots being split, else the first with quantity left
        List<String> originais = new ArrayList<>(extras(body, "LOTE_ORIGINAL").keySet());
        JsonObject linha = null;
        for (JsonObject l : linhas) {
            if (lote != null && lote.equalsIgnoreCase(text(l, "lote")) && linha == null) {
                linha = l;
            }
        }
        for (JsonObject l : linhas) {
            if (linha == null && originais.contains(text(l, "lote"))) {
                linha = l;
            }
        }
        for (JsonObject l : linhas) {
            BigDecimal nota = dec(l, "qtdNota", BigDecimal.ZERO).multiply(unidadeDaLinha(receb, l));
            if (linha == null && recebidoNaLinha(receb, l)[0].compareTo(nota) < 0) {
                linha = l;
            }
        }
        if (linha == null) {
            linha = linhas.get(0);
        }
        BigDecimal fator = item == null ? BigDecimal.ONE : dec(item, "fatorConversao", BigDecimal.ONE);
        BigDecimal base = inteiro ? quantidade.multiply(fator) : quantidade;
        BigDecimal baseAvaria = inteiro ? avaria.multiply(fator) : avaria;
        JsonObject reg = new JsonObject();
        reg.addProperty("linha", indice(array(receb, "itens"), linha));
        reg.addProperty("produto", codigo);
        reg.addProperty("quantidade", base);
        reg.addProperty("quantidadeAvariada", baseAvaria);
        reg.addProperty("lote", lote);
        reg.addProperty("dataValidade", validade);
        if (motivo != null) {
            reg.addProperty("motivo", motivo);
        }
        reg.add("series", StubServer.GSON.toJsonTree(series));
        reg.add("seriesAvariadas", StubServer.GSON.toJsonTree(avariadas));
        reg.add("lotesOriginais", StubServer.GSON.toJsonTree(originais));
        Map<String, BigDecimal> frios = extras(body, "UNIDADES_FRIOS");
        if (frios.containsKey("UN")) {
            reg.addProperty("peso", frios.get("UN"));
        }
        reg.add("matricula", r.user().get("matricula"));
        reg.addProperty("data", LocalDateTime.now().withNano(0).toString());
        receb.getAsJsonArray("registros").add(reg);
        return Reply.ok(null);
    }

    private static LocalDate dataValidade(String texto) {
        try {
            return texto.contains("/") ? LocalDate.parse(texto.trim(), CoreRoutes.BR) : LocalDate.parse(texto.trim());
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** Removes the received lines each record names (product, packaging type, lot, validity, reason). */
    private Reply cancelarItensRecebidos(Request r) {
        JsonArray registros = r.json().getAsJsonArray();
        if (registros.size() == 0) {
            return Reply.error(400, "Selecione pelo menos um item para reconferir");
        }
        for (JsonElement e : registros) {
            JsonObject body = e.getAsJsonObject();
            JsonObject receb = recebimento(r, dec(body, "recebimento", BigDecimal.ZERO).longValue(), text(body, "filial"));
            String codigo = text(body, "codprod");
            Map<String, BigDecimal> lotes = extras(body, "LOTE");
            String lote = lotes.isEmpty() ? null : lotes.keySet().iterator().next();
            Map<String, BigDecimal> emb = extras(body, "EMBALAGEM_RECONFERENCIA");
            String inicial = emb.isEmpty() ? null : emb.keySet().iterator().next();
            BigDecimal motivo = extras(body, "MOTIVOS").get("MOTIVO");
            String validade = text(body, "dataValidade");
            JsonArray linhas = array(receb, "itens");
            JsonArray restantes = new JsonArray();
            int removidos = 0;
            for (JsonElement x : array(receb, "registros")) {
                JsonObject reg = x.getAsJsonObject();
                JsonObject linha = linhas.get(reg.get("linha").getAsInt()).getAsJsonObject();
                boolean igual = codigo != null && codigo.equals(text(reg, "produto"))
                        && (inicial == null || String.valueOf(text(linha, "tipoEmbalagemPedido")).startsWith(inicial))
                        && (lote == null || lote.equalsIgnoreCase(String.valueOf(text(reg, "lote"))))
                        && (validade == null || validade.equals(text(reg, "dataValidade")))
                        && (motivo == null ? text(reg, "motivo") == null : Data.same(reg.get("motivo"), motivo.toPlainString()));
                if (igual) {
                    removidos++;
                } else {
                    restantes.add(reg);
                }
            }
            if (removidos == 0) {
                return Reply.error(400, "Item " + codigo + " não encontrado entre os itens recebidos");
            }
            receb.add("registros", restantes);
        }
        return Reply.ok(null);
    }

    /** 400 when the serial is already in stock for the product or was already received in a receipt. */
    static void validarSerieRecebimento(Data data, JsonObject body) {
        String serie = text(body, "numeroSerie");
        String codigo = text(body, "codigoItem");
        if (serie == null || serie.trim().isEmpty()) {
            throw new IllegalArgumentException("Informe a série");
        }
        JsonObject produto = codigo == null ? null : data.find("produtos", "codigo", codigo);
        if (produto == null) {
            throw new IllegalArgumentException("Produto " + codigo + " não encontrado");
        }
        if (!bool(produto, "controlaSerie")) {
            throw new IllegalArgumentException("Produto " + codigo + " não controla série");
        }
        for (JsonElement e : array(produto, "series")) {
            if (serie.trim().equalsIgnoreCase(text(e.getAsJsonObject(), "serie"))) {
                throw new IllegalArgumentException("Série " + serie + " já consta no estoque da filial " + text(e.getAsJsonObject(), "filial"));
            }
        }
        for (JsonElement r : data.array("recebimentos")) {
            for (JsonElement x : array(r.getAsJsonObject(), "registros")) {
                JsonObject reg = x.getAsJsonObject();
                if (codigo.equals(text(reg, "produto")) && (contemIgnorando(array(reg, "series"), serie) || contemIgnorando(array(reg, "seriesAvariadas"), serie))) {
                    throw new IllegalArgumentException("Série " + serie + " já foi recebida no recebimento " + text(r.getAsJsonObject(), "numero"));
                }
            }
        }
    }

    // ---- stock count

    private JsonObject inventario(long numero, String filial) {
        for (JsonElement e : data.array("inventarios")) {
            JsonObject i = e.getAsJsonObject();
            if (Data.same(i.get("numero"), String.valueOf(numero)) && (filial == null || filial.equals(text(i, "filial")))) {
                if (!"ABERTO".equals(text(i, "situacao"))) {
                    throw new IllegalArgumentException("Inventário " + numero + " não está aberto");
                }
                return i;
            }
        }
        throw new IllegalArgumentException("Inventário " + numero + " não encontrado" + (filial == null ? "" : " na filial " + filial));
    }

    private static JsonObject cabecalho(JsonObject i) {
        JsonObject c = new JsonObject();
        c.add("numero", i.get("numero"));
        c.add("filial", i.get("filial"));
        c.add("tipo", i.get("tipo"));
        c.addProperty("porLocal", bool(i, "porLocal"));
        return c;
    }

    private JsonObject itemInventario(JsonObject inventario, JsonObject produto) {
        JsonObject item = itemLogistica(produto, text(inventario, "filial"));
        item.remove("endereco");
        item.addProperty("descricaoItem", text(produto, "descricao"));
        return item;
    }

    private static boolean contado(JsonObject inventario, String produto) {
        for (JsonElement c : array(inventario, "contagens")) {
            if (produto.equals(text(c.getAsJsonObject(), "produto"))) {
                return true;
            }
        }
        return false;
    }

    private Reply contar(Request r) {
        JsonObject body = r.json().getAsJsonObject();
        String filial = text(body, "filial");
        JsonObject i = inventario(dec(body, "numero", BigDecimal.ZERO).longValue(), filial);
        JsonObject item = body.has("item") && body.get("item").isJsonObject() ? body.getAsJsonObject("item") : null;
        String codigo = item != null && text(item, "codigo") != null ? text(item, "codigo") : text(body, "codprod");
        JsonObject produto = core.produto(codigo);
        if (!contem(array(i, "produtos"), codigo)) {
            return Reply.error(400, "Item não consta no inventário");
        }
        int contagem = dec(body, "contagem", BigDecimal.ZERO).intValue();
        if (contagem < 1 || contagem > 3) {
            return Reply.error(400, "Contagem inválida: " + contagem);
        }
        String local = text(body, "codigoLocal");
        if (bool(i, "porLocal")) {
            if (local == null || local.trim().isEmpty()) {
                return Reply.error(400, "Informe o local da contagem");
            }
            if (data.find("locaisInventario", "codigo", local) == null) {
                return Reply.error(400, "Local " + local + " não encontrado");
            }
        }
        JsonObject parametros = core.filial(filial).getAsJsonObject("parametros");
        boolean usaAtribuicao = parametros.has("FIL_USAINVENTLOCAL") && parametros.get("FIL_USAINVENTLOCAL").getAsBoolean()
                && parametros.has("VISUALIZAR_LOCAIS_ATRIBUIDOS") && parametros.get("VISUALIZAR_LOCAIS_ATRIBUIDOS").getAsBoolean()
                && array(i, "atribuicoes").size() > 0;
        if (usaAtribuicao) {
            boolean atribuida = false;
            for (JsonElement e : array(i, "atribuicoes")) {
                JsonObject a = e.getAsJsonObject();
                atribuida |= Data.same(a.get("contagem"), String.valueOf(contagem)) && Data.same(a.get("matricula"), text(r.user(), "matricula"))
                        && (!bool(i, "porLocal") || Data.same(a.get("local"), local));
            }
            if (!atribuida) {
                return Reply.error(400, "Contagem " + contagem + (local == null ? "" : " do local " + local) + " não atribuída ao usuário");
            }
        }
        BigDecimal quantidade = dec(body, "quantidade", BigDecimal.ZERO);
        if (quantidade.signum() <= 0) {
            return Reply.error(400, "Quantidade informada inválida");
        }
        boolean inteiro = !bool(produto, "pesoVariavel") && !bool(produto, "fracionado");
        if (inteiro && quantidade.stripTrailingZeros().scale() > 0) {
            return Reply.error(400, "O produto " + codigo + " não aceita quantidade fracionada");
        }
        String lote = text(body, "numeroLote");
        if (lote == null) {
            Map<String, BigDecimal> lotes = extras(body, "LOTE");
            lote = lotes.isEmpty() ? null : lotes.keySet().iterator().next();
        }
        String validade = null;
        if (bool(produto, "controlaLote")) {
            if (lote == null || lote.trim().isEmpty()) {
                return Reply.error(400, "Informe o lote do produto");
            }
            lote = lote.trim().toUpperCase();
            String texto = text(body, "dataValidade");
            if (texto != null && !texto.trim().isEmpty()) {
                LocalDate d = dataValidade(texto);
                if (d == null) {
                    return Reply.error(400, "Data de validade inválida: " + texto);
                }
                validade = d.toString();
            } else if (bool(produto, "controlaValidade")) {
                return Reply.error(400, "Informe a data de validade");
            }
        } else {
            lote = null;
        }
        BigDecimal fator = item == null ? BigDecimal.ONE : dec(item, "fatorConversao", BigDecimal.ONE);
        JsonObject c = new JsonObject();
        c.addProperty("contagem", contagem);
        c.addProperty("local", local);
        c.addProperty("produto", codigo);
        c.addProperty("lote", lote);
        c.addProperty("dataValidade", validade);
        c.addProperty("quantidade", inteiro ? quantidade.multiply(fator) : quantidade);
        c.add("matricula", r.user().get("matricula"));
        c.addProperty("data", LocalDateTime.now().withNano(0).toString());
        if (!i.has("contagens")) {
            i.add("contagens", new JsonArray());
        }
        i.getAsJsonArray("contagens").add(c);
        return Reply.ok(null);
    }

    // ---- vehicle audit

    private static String placa(String placa) {
        return placa == null ? "" : placa.replace("-", "").replace(" ", "").toUpperCase();
    }

    /** The open or finished audit that holds the load, or null. */
    private JsonObject auditoriaDoCarregamento(String carregamento) {
        for (JsonElement e : data.array("auditorias")) {
            JsonObject a = e.getAsJsonObject();
            if (!"CANCELADA".equals(text(a, "situacao")) && contem(array(a, "carregamentos"), carregamento)) {
                return a;
            }
        }
        return null;
    }

    private JsonObject auditoria(long numero) {
        JsonObject a = data.find("auditorias", "numero", String.valueOf(numero));
        if (a == null) {
            throw new IllegalArgumentException("Auditoria " + numero + " não encontrada");
        }
        if (!"ABERTA".equals(text(a, "situacao"))) {
            throw new IllegalArgumentException("Auditoria " + numero + " está " + text(a, "situacao").toLowerCase());
        }
        return a;
    }

    private JsonObject auditoriaDto(JsonObject a) {
        JsonArray itens = new JsonArray();
        for (JsonElement e : array(a, "itens")) {
            JsonObject linha = e.getAsJsonObject();
            JsonObject produto = core.produto(text(linha, "produto"));
            JsonObject item = new JsonObject();
            item.addProperty("codigo", Long.parseLong(text(produto, "codigo")));
            item.addProperty("embalagem", text(produto, "embalagem"));
            item.addProperty("descricao", text(produto, "descricao"));
            item.addProperty("qtdConferida", dec(linha, "qtdConferida", BigDecimal.ZERO));
            item.addProperty("fracionado", bool(produto, "fracionado"));
            item.addProperty("pesoVariavel", bool(produto, "pesoVariavel"));
            itens.add(item);
        }
        JsonObject dto = new JsonObject();
        dto.add("codigo", a.get("numero"));
        dto.add("placa", a.get("placa"));
        dto.add("itens", itens);
        return dto;
    }

    private Reply iniciarAuditoria(Request r) {
        JsonArray selecionados = array(r.json().getAsJsonObject(), "carregamentos");
        if (selecionados.size() == 0) {
            return Reply.error(400, "Selecione um carregamento disponível");
        }
        Map<String, BigDecimal> quantidades = new LinkedHashMap<>();
        JsonArray codigos = new JsonArray();
        String veiculo = null;
        for (JsonElement s : selecionados) {
            JsonObject c = data.find("carregamentos", "codigo", s.getAsString());
            if (c == null) {
                return Reply.error(400, "Carregamento " + s.getAsString() + " não encontrado");
            }
            if (veiculo != null && !veiculo.equals(text(c, "veiculo"))) {
                return Reply.error(400, "Os carregamentos selecionados são de veículos diferentes");
            }
            veiculo = text(c, "veiculo");
            JsonObject outra = auditoriaDoCarregamento(text(c, "codigo"));
            if (outra != null) {
                return Reply.error(400, "Carregamento " + text(c, "codigo") + " já está na auditoria " + text(outra, "numero"));
            }
            for (JsonElement l : array(c, "itens")) {
                String produto = text(l.getAsJsonObject(), "produto");
                quantidades.merge(produto, dec(l.getAsJsonObject(), "quantidade", BigDecimal.ZERO), BigDecimal::add);
            }
            codigos.add(c.get("codigo"));
        }
        if (quantidades.isEmpty()) {
            return Reply.error(400, "Os carregamentos selecionados não possuem itens");
        }
        long numero = 0;
        for (JsonElement e : data.array("auditorias")) {
            numero = Math.max(numero, e.getAsJsonObject().get("numero").getAsLong());
        }
        JsonObject v = data.find("veiculos", "codigo", veiculo);
        JsonObject a = new JsonObject();
        a.addProperty("numero", numero + 1);
        a.addProperty("veiculo", veiculo);
        a.addProperty("placa", text(v, "placa"));
        a.add("carregamentos", codigos);
        a.addProperty("situacao", "ABERTA");
        a.add("matricula", r.user().get("matricula"));
        a.addProperty("dataInicio", LocalDateTime.now().withNano(0).toString());
        JsonArray itens = new JsonArray();
        for (Map.Entry<String, BigDecimal> q : quantidades.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("produto", q.getKey());
            item.addProperty("quantidade", q.getValue());
            item.addProperty("qtdConferida", BigDecimal.ZERO);
            itens.add(item);
        }
        a.add("itens", itens);
        data.array("auditorias").add(a);
        return Reply.ok(auditoriaDto(a));
    }

    private Reply conferirAuditoria(Request r) {
        JsonObject body = r.json().getAsJsonObject();
        JsonObject a = auditoria(dec(body, "codigo", BigDecimal.ZERO).longValue());
        JsonObject item = body.has("item") && body.get("item").isJsonObject() ? body.getAsJsonObject("item") : new JsonObject();
        String codigo = text(item, "codigo");
        JsonObject linha = null;
        for (JsonElement e : array(a, "itens")) {
            if (codigo != null && codigo.equals(text(e.getAsJsonObject(), "produto"))) {
                linha = e.getAsJsonObject();
            }
        }
        if (linha == null) {
            return Reply.error(400, "Produto " + codigo + " não pertence aos carregamentos da auditoria");
        }
        JsonObject produto = core.produto(codigo);
        BigDecimal quantidade = dec(body, "quantidade", BigDecimal.ZERO);
        if (quantidade.signum() <= 0) {
            return Reply.error(400, "Quantidade informada inválida");
        }
        boolean inteiro = !bool(produto, "pesoVariavel") && !bool(produto, "fracionado");
        BigDecimal soma = inteiro ? quantidade.multiply(dec(item, "fatorConversao", BigDecimal.ONE)) : quantidade;
        BigDecimal nova = dec(linha, "qtdConferida", BigDecimal.ZERO).add(soma);
        if (nova.compareTo(dec(linha, "quantidade", BigDecimal.ZERO)) > 0) {
            return Reply.error(400, "Quantidade informada maior que a quantidade carregada do produto " + codigo);
        }
        linha.addProperty("qtdConferida", nova);
        return Reply.ok(null);
    }

    // ---- helpers

    static boolean contem(JsonArray array, String valor) {
        for (JsonElement e : array) {
            if (Data.same(e, valor)) {
                return true;
            }
        }
        return false;
    }

    private static boolean contemIgnorando(JsonArray array, String valor) {
        for (JsonElement e : array) {
            if (e.getAsString().equalsIgnoreCase(valor.trim())) {
                return true;
            }
        }
        return false;
    }
}
