// Part of the stand-in for the ERP server (see stubs/server): picking (separação) and checking (conferência) of orders
// and loads, and the packers of a branch.
//
// Data keys (README-data.md has the core ones: produtos, usuarios, filiais[].parametros, motivosRecalculo, impressoras):
//   pedidos[]     {numero, filial, cliente {codigo, nome, validaMultiplo}, tipoVenda, tipoSeparacao PADRAO|CHECKOUT,
//                  origemPedido, observacao, filialRetira, posicaoPedido (null, B, P, F),
//                  itens [{produto, qtdPedido (base units; kg for weight items), codigoEmbalagem (EAN of the packaging
//                  sold; default the product's unit one), lotesInduzidos {lote: qtd}}],
//                  separacao, conferencia}
//   cargas[]      {numero, filial, placa, veiculo, destino, tipoSeparacao, pedidos [numero], separacao, conferencia}
//   embaladores[] {filial, matricula, nome}
// separacao / conferencia (absent = never started): {situacao PENDENTE|INICIADA|FINALIZADA, matricula, dataInicio,
// registros [{produto, quantidade, lotes, series, matricula}], embalador, faltas, impressoes, dataFim}.
// Per line the server keeps qtdSeparada / qtdConferida, matriculaSeparacao / matriculaConferencia (who the item is
// attributed to) and cortes {separacao|conferencia: {motivo, qtdOriginal}}. At start each load gets its orders' very
// line objects as cargas[].itens, and each of those orders gets carga = the load's number: such an order is picked
// and checked only through its load. Line fields the app reads (descricao, marca, pesoVariavel, ...) come from
// produtos[], the street address from produtos[].enderecos[filial].
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ExpedicaoRoutes {

    static final String TOPICO = "logistica-atribuicao-item-expedicao";
    private static final DateTimeFormatter DATA = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm");

    private StubServer server;
    private Data data;

    /** A business refusal: the status with {"mensagem": ...}. */
    private static final class Recusa extends RuntimeException {
        final int status;

        Recusa(int status, String mensagem) {
            super(mensagem);
            this.status = status;
        }
    }

    /** One of the four flows: picking or checking, of an order or of a load. */
    private static final class Fluxo {
        final boolean conf;
        final boolean carga;
        final String op;      // state object on the record: separacao | conferencia
        final String qtd;     // counted quantity on each line
        final String dono;    // matricula of the user the line is attributed to
        final String nome;    // Separação | Conferência
        final String doc;     // pedido | carga
        final String base;    // route prefix

        Fluxo(boolean conf, boolean carga) {
            this.conf = conf;
            this.carga = carga;
            op = conf ? "conferencia" : "separacao";
            qtd = conf ? "qtdConferida" : "qtdSeparada";
            dono = conf ? "matriculaConferencia" : "matriculaSeparacao";
            nome = conf ? "Conferência" : "Separação";
            doc = carga ? "carga" : "pedido";
            base = "expedicao/" + op + "/v1/" + doc + "/";
        }

        String documento(long numero) {
            return (carga ? "A carga " : "O pedido ") + numero;
        }

        int permissaoMultiOperador() {
            return conf ? 14 : 10;
        }

        int permissaoDivergente() {
            return conf ? 11 : 8;
        }
    }

    public void register(StubServer server) {
        this.server = server;
        this.data = server.data();
        ligarCargas();
        for (boolean conf : new boolean[] {false, true}) {
            for (boolean carga : new boolean[] {false, true}) {
                Fluxo f = new Fluxo(conf, carga);
                String b = f.base;
                server.route("GET", b + "filial/{filial}/mobile", h(r -> proximo(f, r)));
                server.route("GET", b + "{n}/filial/{filial}/mobile", h(r -> buscar(f, r)));
                server.route("PUT", b + "registrar/mobile", h(r -> registrar(f, r)));
                server.route("PUT", b + "{n}/filial/{filial}/finalizar/mobile", h(r -> finalizar(f, r)));
                server.route("PUT", b + "{n}/filial/{filial}/codigo/devolucao/{motivo}/recalcular/mobile",
                        h(r -> recalcular(f, r)));
                server.route("PUT", b + "{n}/filial/{filial}/cancelar/mobile", h(r -> cancelar(f, r)));
                if (!carga) {
                    server.route("POST", b + "{n}/filial/{filial}/impressora/{impressora}/quantidade/{quantidade}/imprimir/mobile",
                            h(r -> imprimir(f, r)));
                }
                if (!conf) {
                    server.route("PUT", b + "{n}/filial/{filial}/codigo/{codigo}/atribuir/mobile", h(r -> falta(f, r)));
                } else {
                    server.route("GET", b + "parametro/filial/{filial}/utiliza/conferencia/cega",
                            h(r -> Reply.ok(Boolean.TRUE.equals(parametro(r.path("filial"),
                                    carga ? "CONFERENCIA_CEGA_CARGA" : "CONFERENCIA_CEGA_PEDIDO")))));
                    server.route("PUT", b + "cancelar/item/mobile", h(r -> reconferir(f, r)));
                    server.route("PUT", b + (carga ? "{n}/filial/{filial}/matricula/{matricula}/adicionar/embalador"
                            : "{n}/filial/{filial}/embalador/{matricula}/adicionar"), h(r -> embalador(f, r)));
                }
            }
        }
        server.route("GET", "expedicao/conferencia/v1/embaladores/filial/{filial}/consultar", h(r -> Reply.ok(embaladores(r.path("filial")))));
    }

    private static StubServer.Handler h(StubServer.Handler handler) {
        return request -> {
            try {
                return handler.handle(request);
            } catch (Recusa e) {
                return Reply.error(e.status, e.getMessage());
            }
        };
    }

    // ---- routes

    /** Next document for the user: their own one in progress, else the first pending one they may take. */
    private Reply proximo(Fluxo f, Request r) {
        String filial = r.path("filial");
        JsonObject user = r.user();
        JsonObject escolhido = null;
        for (JsonElement e : data.array(f.carga ? "cargas" : "pedidos")) {
            JsonObject doc = e.getAsJsonObject();
            if (!Data.same(doc.get("filial"), filial) || recusa(f, doc, user) != null) {
                continue;
            }
            JsonObject estado = estado(f, doc);
            if (situacao(estado).equals("INICIADA") && matricula(estado) == matricula(user)) {
                escolhido = doc;
                break;
            }
            if (escolhido == null && situacao(estado).equals("PENDENTE")) {
                escolhido = doc;
            }
        }
        if (escolhido == null) {
            throw new Recusa(409, "Nenhum" + (f.carga ? "a carga disponível" : " pedido disponível") + " para "
                    + f.nome.toLowerCase() + " na filial " + filial + ".");
        }
        return Reply.ok(abrir(f, escolhido, user));
    }

    private Reply buscar(Fluxo f, Request r) {
        JsonObject doc = documento(f, r.pathLong("n"), r.path("filial"));
        String recusa = recusa(f, doc, r.user());
        if (recusa != null) {
            throw new Recusa(409, recusa);
        }
        return Reply.ok(abrir(f, doc, r.user()));
    }

    private Reply registrar(Fluxo f, Request r) {
        JsonObject body = r.json().getAsJsonObject();
        JsonObject user = r.user();
        if (!body.has("codigo") || texto(body, "filial") == null) {
            throw new Recusa(400, "Informe o número e a filial d" + (f.carga ? "a carga." : "o pedido."));
        }
        JsonObject doc = documento(f, body.get("codigo").getAsLong(), texto(body, "filial"));
        JsonObject estado = emAndamento(f, doc, user);
        JsonObject item = body.has("item") && body.get("item").isJsonObject() ? body.getAsJsonObject("item") : null;
        if (item == null || texto(item, "codigo") == null) {
            throw new Recusa(400, "Informe o item.");
        }
        String codigo = texto(item, "codigo");
        List<JsonObject> linhas = linhas(f, doc, codigo);
        JsonObject produto = produto(codigo);
        int me = matricula(user);
        boolean novo = true;
        for (JsonObject linha : linhas) {
            if (linha.has(f.dono) && !linha.get(f.dono).isJsonNull()) {
                if (linha.get(f.dono).getAsInt() != me) {
                    throw new Recusa(409, "O item " + codigo + " está atribuído ao usuário " + linha.get(f.dono).getAsInt() + ".");
                }
                novo = false;
            }
        }
        boolean peso = flag(produto, "pesoVariavel");
        JsonObject extras = body.has("extras") && body.get("extras").isJsonObject() ? body.getAsJsonObject("extras") : new JsonObject();
        BigDecimal quantidade = decimal(body, "quantidade", BigDecimal.ZERO);
        BigDecimal qtd;
        if (peso) {
            qtd = extras.has("UNIDADES_FRIOS") ? decimal(extras.getAsJsonObject("UNIDADES_FRIOS"), "UN", quantidade) : quantidade;
        } else if (flag(produto, "fracionado") || (!f.conf && "PADRAO".equals(tipoSeparacao(doc)))) {
            qtd = quantidade;
        } else {
            qtd = quantidade.multiply(decimal(item, "fatorConversao", BigDecimal.ONE));
        }
        if (qtd.signum() <= 0) {
            throw new Recusa(400, "A quantidade deve ser maior que zero.");
        }
        BigDecimal restante = alvo(f, linhas).subtract(soma(linhas, f.qtd));
        if (peso ? restante.signum() <= 0 : qtd.compareTo(restante) > 0) {
            throw new Recusa(400, "Quantidade informada maior que a quantidade a " + (f.conf ? "conferir." : "separar."));
        }
        String filial = texto(doc, "filial");
        JsonObject lotes = validarLotes(f, filial, produto, linhas.get(0), extras, peso ? null : quantidade);
        JsonArray series = validarSeries(f, filial, produto, estado, extras, qtd);

        BigDecimal resto = qtd;
        for (int i = 0; i < linhas.size(); i++) {
            JsonObject linha = linhas.get(i);
            BigDecimal apurada = decimal(linha, f.qtd, BigDecimal.ZERO);
            BigDecimal parte = i == linhas.size() - 1 ? resto
                    : resto.min(alvo(f, Collections.singletonList(linha)).subtract(apurada).max(BigDecimal.ZERO));
            linha.addProperty(f.qtd, apurada.add(parte));
            linha.addProperty(f.dono, me);
            resto = resto.subtract(parte);
        }
        JsonObject registro = new JsonObject();
        registro.addProperty("produto", codigo);
        registro.addProperty("quantidade", qtd);
        registro.addProperty("codigoBarras", texto(body, "codprod"));
        registro.add("lotes", lotes);
        registro.add("series", series);
        registro.addProperty("matricula", me);
        registro.addProperty("data", agora());
        lista(estado, "registros").add(registro);
        if (novo) {
            publicar(f.conf ? "CONFERIR" : "SEPARAR", doc, codigo, me);
        }
        JsonObject resposta = new JsonObject();
        resposta.addProperty("mensagem", texto(soma(linhas, f.qtd)));
        return Reply.ok(resposta);
    }

    private Reply finalizar(Fluxo f, Request r) {
        JsonObject user = r.user();
        JsonObject doc = documento(f, r.pathLong("n"), r.path("filial"));
        JsonObject estado = emAndamento(f, doc, user);
        if (!CoreRoutes.permissao(user, f.op, f.permissaoDivergente())) {
            for (List<JsonObject> linhas : grupos(linhas(f, doc)).values()) {
                if (soma(linhas, f.qtd).compareTo(alvo(f, linhas)) < 0) {
                    throw new Recusa(409, f.documento(numero(doc)) + " possui itens com divergência e o usuário não possui "
                            + "permissão para finalizar a " + f.nome.toLowerCase() + " com divergência.");
                }
            }
        }
        estado.addProperty("situacao", "FINALIZADA");
        estado.addProperty("dataFim", agora());
        estado.addProperty("matriculaFim", matricula(user));
        publicar("FINALIZAR", doc, null, matricula(user));
        return Reply.ok(null);
    }

    /** Motivo 0 only settles variable-weight lines on their weighed quantity; a reason cuts every short line. */
    private Reply recalcular(Fluxo f, Request r) {
        JsonObject doc = documento(f, r.pathLong("n"), r.path("filial"));
        emAndamento(f, doc, r.user());
        long motivo = r.pathLong("motivo");
        if (motivo != 0 && data.find("motivosRecalculo", "codigoDev", String.valueOf(motivo)) == null) {
            throw new Recusa(400, "Motivo de corte " + motivo + " não encontrado.");
        }
        for (JsonObject linha : linhas(f, doc)) {
            BigDecimal apurada = decimal(linha, f.qtd, BigDecimal.ZERO);
            BigDecimal pedida = alvo(f, Collections.singletonList(linha));
            boolean peso = flag(produto(texto(linha, "produto")), "pesoVariavel");
            if (apurada.compareTo(pedida) != 0 && ((peso && apurada.signum() > 0) || (motivo != 0 && apurada.compareTo(pedida) < 0))) {
                JsonObject cortes = objeto(linha, "cortes");
                if (!cortes.has(f.op)) {
                    JsonObject corte = new JsonObject();
                    corte.add("qtdOriginal", linha.get("qtdPedido"));
                    cortes.add(f.op, corte);
                }
                cortes.getAsJsonObject(f.op).addProperty("motivo", motivo);
                linha.addProperty("qtdPedido", apurada);
            }
        }
        return Reply.ok(null);
    }

    private Reply cancelar(Fluxo f, Request r) {
        JsonObject user = r.user();
        JsonObject doc = documento(f, r.pathLong("n"), r.path("filial"));
        emAndamento(f, doc, user);
        for (JsonObject linha : linhas(f, doc)) {
            zerar(f, linha);
            JsonObject cortes = filho(linha, "cortes");
            if (cortes.has(f.op)) {
                linha.add("qtdPedido", cortes.getAsJsonObject(f.op).get("qtdOriginal"));
                cortes.remove(f.op);
            }
        }
        JsonObject estado = new JsonObject();
        estado.addProperty("situacao", "PENDENTE");
        doc.add(f.op, estado);
        publicar("CANCELAR", doc, null, matricula(user));
        return Reply.ok(null);
    }

    /** "Falta": the user reports the item missing at its address; it stays unattributed for the others. */
    private Reply falta(Fluxo f, Request r) {
        JsonObject doc = documento(f, r.pathLong("n"), r.path("filial"));
        JsonObject estado = emAndamento(f, doc, r.user());
        String codigo = r.path("codigo");
        List<JsonObject> linhas = linhas(f, doc, codigo);
        if (soma(linhas, f.qtd).signum() > 0) {
            throw new Recusa(409, "O item " + codigo + " já possui quantidade separada.");
        }
        for (JsonObject linha : linhas) {
            linha.remove(f.dono);
        }
        JsonObject falta = new JsonObject();
        falta.addProperty("produto", codigo);
        falta.addProperty("matricula", matricula(r.user()));
        falta.addProperty("data", agora());
        lista(estado, "faltas").add(falta);
        return Reply.ok(null);
    }

    private Reply imprimir(Fluxo f, Request r) {
        JsonObject doc = documento(f, r.pathLong("n"), r.path("filial"));
        String impressora = r.path("impressora");
        long quantidade = r.pathLong("quantidade");
        if (data.find("impressoras", "codigo", impressora) == null) {
            throw new Recusa(400, "Impressora " + impressora + " não encontrada.");
        }
        if (quantidade <= 0) {
            throw new Recusa(400, "Informe a quantidade de etiquetas.");
        }
        JsonObject impressao = new JsonObject();
        impressao.addProperty("impressora", impressora);
        impressao.addProperty("quantidade", quantidade);
        impressao.addProperty("matricula", matricula(r.user()));
        impressao.addProperty("data", agora());
        lista(estado(f, doc), "impressoes").add(impressao);
        return Reply.ok(null);
    }

    /** Re-check of one product: query filial, produto, numero. */
    private Reply reconferir(Fluxo f, Request r) {
        String numero = r.query("numero");
        String codigo = r.query("produto");
        if (numero == null || codigo == null || r.query("filial") == null) {
            throw new Recusa(400, "Informe filial, produto e numero.");
        }
        JsonObject doc = documento(f, Request.number(numero, "numero"), r.query("filial"));
        JsonObject estado = emAndamento(f, doc, r.user());
        for (JsonObject linha : linhas(f, doc, codigo)) {
            zerar(f, linha);
        }
        JsonArray registros = lista(estado, "registros");
        for (int i = registros.size() - 1; i >= 0; i--) {
            if (Data.same(registros.get(i).getAsJsonObject().get("produto"), codigo)) {
                registros.remove(i);
            }
        }
        return Reply.ok(null);
    }

    private Reply embalador(Fluxo f, Request r) {
        JsonObject doc = documento(f, r.pathLong("n"), r.path("filial"));
        JsonObject estado = emAndamento(f, doc, r.user());
        long matricula = r.pathLong("matricula");
        if (!embaladores(r.path("filial")).has(String.valueOf(matricula))) {
            throw new Recusa(400, "Embalador " + matricula + " não cadastrado na filial " + r.path("filial") + ".");
        }
        estado.addProperty("embalador", matricula);
        return Reply.ok(null);
    }

    private JsonObject embaladores(String filial) {
        JsonObject map = new JsonObject();
        for (JsonElement e : data.array("embaladores")) {
            JsonObject emb = e.getAsJsonObject();
            if (Data.same(emb.get("filial"), filial)) {
                map.addProperty(emb.get("matricula").getAsString(), texto(emb, "nome"));
            }
        }
        return map;
    }

    // ---- documents and their state

    /** Gives each load the (same, shared) line objects of its orders as its itens. */
    private void ligarCargas() {
        synchronized (data) {
            for (JsonElement e : data.array("cargas")) {
                JsonObject carga = e.getAsJsonObject();
                JsonArray itens = new JsonArray();
                for (JsonObject pedido : pedidosDaCarga(carga)) {
                    pedido.addProperty("carga", numero(carga));
                    itens.addAll(lista(pedido, "itens"));
                }
                carga.add("itens", itens);
            }
        }
    }

    private List<JsonObject> pedidosDaCarga(JsonObject carga) {
        List<JsonObject> pedidos = new ArrayList<>();
        for (JsonElement n : elementos(carga, "pedidos")) {
            JsonObject pedido = data.find("pedidos", "numero", n.getAsString());
            if (pedido != null) {
                pedidos.add(pedido);
            }
        }
        return pedidos;
    }

    private JsonObject documento(Fluxo f, long numero, String filial) {
        JsonObject doc = data.find(f.carga ? "cargas" : "pedidos", "numero", String.valueOf(numero));
        if (doc == null || !Data.same(doc.get("filial"), filial)) {
            throw new Recusa(400, (f.carga ? "Carga " : "Pedido ") + numero + " não encontrad" + (f.carga ? "a" : "o")
                    + " na filial " + filial + ".");
        }
        return doc;
    }

    private static JsonObject estado(Fluxo f, JsonObject doc) {
        JsonObject estado = objeto(doc, f.op);
        if (!estado.has("situacao")) {
            estado.addProperty("situacao", "PENDENTE");
        }
        return estado;
    }

    private static String situacao(JsonObject estado) {
        return estado.get("situacao").getAsString();
    }

    /** Why the user may not take this document now, or null. */
    private String recusa(Fluxo f, JsonObject doc, JsonObject user) {
        String nome = f.documento(numero(doc));
        JsonObject estado = estado(f, doc);
        if (situacao(estado).equals("FINALIZADA")) {
            return "A " + f.nome.toLowerCase() + " d" + (f.carga ? "a carga " : "o pedido ") + numero(doc) + " já foi finalizada.";
        }
        if (!f.carga && doc.has("carga") && !doc.get("carga").isJsonNull()) {
            return nome + " pertence à carga " + doc.get("carga").getAsString() + ": faça a " + f.nome.toLowerCase() + " pela carga.";
        }
        if (!CoreRoutes.permissao(user, "separacao", 7)) {
            for (JsonObject linha : linhas(f, doc)) {
                if (flag(produto(texto(linha, "produto")), "pesoVariavel")) {
                    return nome + " possui produtos de peso variável e o usuário não possui permissão para manipulá-los.";
                }
            }
        }
        if (f.conf) {
            if (!situacao(estado(new Fluxo(false, f.carga), doc)).equals("FINALIZADA") && !CoreRoutes.permissao(user, "conferencia", 13)) {
                return "A separação d" + (f.carga ? "a carga " : "o pedido ") + numero(doc) + " ainda não foi finalizada.";
            }
            if (bloqueado(f, doc) && !CoreRoutes.permissao(user, "conferencia", 3)) {
                return nome + (f.carga ? " possui pedidos bloqueados ou pendentes" : " está bloqueado ou pendente")
                        + " e o usuário não possui permissão para conferi-l" + (f.carga ? "a." : "o.");
            }
        }
        if (situacao(estado).equals("INICIADA") && matricula(estado) != matricula(user) && !multiOperador(f, doc, user)) {
            JsonObject outro = data.find("usuarios", "matricula", String.valueOf(matricula(estado)));
            return "A " + f.nome.toLowerCase() + " d" + (f.carga ? "a carga " : "o pedido ") + numero(doc) + " foi iniciada pelo usuário "
                    + matricula(estado) + (outro == null ? "" : " - " + texto(outro, "nome")) + ".";
        }
        return null;
    }

    private boolean bloqueado(Fluxo f, JsonObject doc) {
        for (String p : posicoes(f, doc)) {
            if (p.equals("B") || p.equals("P")) {
                return true;
            }
        }
        return false;
    }

    private List<String> posicoes(Fluxo f, JsonObject doc) {
        List<String> posicoes = new ArrayList<>();
        for (JsonObject pedido : f.carga ? pedidosDaCarga(doc) : Collections.singletonList(doc)) {
            if (texto(pedido, "posicaoPedido") != null) {
                posicoes.add(texto(pedido, "posicaoPedido"));
            }
        }
        return posicoes;
    }

    /** The document must be in progress and the user its owner, or one more operator where the branch allows. */
    private JsonObject emAndamento(Fluxo f, JsonObject doc, JsonObject user) {
        JsonObject estado = estado(f, doc);
        if (!situacao(estado).equals("INICIADA")) {
            throw new Recusa(409, "A " + f.nome.toLowerCase() + " d" + (f.carga ? "a carga " : "o pedido ") + numero(doc)
                    + (situacao(estado).equals("FINALIZADA") ? " já foi finalizada." : " não foi iniciada."));
        }
        String recusa = recusa(f, doc, user);
        if (recusa != null) {
            throw new Recusa(409, recusa);
        }
        return estado;
    }

    private boolean multiOperador(Fluxo f, JsonObject doc, JsonObject user) {
        return Boolean.TRUE.equals(parametro(texto(doc, "filial"), "UTILIZA_MULTI_OPERADOR"))
                && CoreRoutes.permissao(user, f.op, f.permissaoMultiOperador());
    }

    /** Starts the document for the user if pending and answers it with the lines not attributed to someone else. */
    private JsonObject abrir(Fluxo f, JsonObject doc, JsonObject user) {
        JsonObject estado = estado(f, doc);
        if (situacao(estado).equals("PENDENTE")) {
            estado.addProperty("situacao", "INICIADA");
            estado.addProperty("matricula", matricula(user));
            estado.addProperty("dataInicio", agora());
        }
        String filial = texto(doc, "filial");
        Map<String, List<JsonObject>> grupos = grupos(linhas(f, doc));
        JsonArray itens = new JsonArray();
        BigDecimal peso = BigDecimal.ZERO;
        for (List<JsonObject> linhas : grupos.values()) {
            JsonObject item = item(f, filial, linhas);
            peso = peso.add(peso(filial, linhas));
            boolean deOutro = false;
            for (JsonObject linha : linhas) {
                deOutro |= linha.has(f.dono) && !linha.get(f.dono).isJsonNull() && linha.get(f.dono).getAsInt() != matricula(user);
            }
            if (!deOutro) {
                itens.add(item);
            }
        }
        JsonObject out = new JsonObject();
        if (f.conf) {
            out.addProperty("finalizada", false);
        }
        out.addProperty("numero", numero(doc));
        out.addProperty("qtdItens", grupos.size());
        if (f.carga) {
            for (String campo : new String[] {"placa", "veiculo", "destino"}) {
                out.add(campo, doc.get(campo));
            }
            out.addProperty("pesoTotal", peso);
            JsonArray posicoes = new JsonArray();
            posicoes(f, doc).forEach(posicoes::add);
            out.add("posicoesPedidos", posicoes);
            if (!f.conf) {
                out.addProperty("cargaRua", false);
            }
        } else {
            for (String campo : new String[] {"cliente", "tipoVenda", "origemPedido", "observacao", "filialRetira", "posicaoPedido"}) {
                out.add(campo, doc.get(campo));
            }
            out.addProperty("totalPeso", peso);
        }
        if (!f.conf) {
            out.addProperty("tipoSeparacao", tipoSeparacao(doc));
        }
        out.add("itens", itens);
        return out;
    }

    /** A line as the app reads it (ItemSeparacao / AbstractItemConferencia), the same product's lines summed. */
    private JsonObject item(Fluxo f, String filial, List<JsonObject> linhas) {
        JsonObject linha = linhas.get(0);
        String codigo = texto(linha, "produto");
        JsonObject produto = produto(codigo);
        JsonObject embalagem = embalagem(produto, texto(linha, "codigoEmbalagem"));
        JsonObject item = new JsonObject();
        item.addProperty("codigo", codigo);
        for (String campo : new String[] {"codigoFabrica", "descricao", "fornecedor"}) {
            item.add(campo, produto.get(campo));
        }
        item.addProperty("marca", texto(produto, "marca") == null ? "" : texto(produto, "marca"));
        item.addProperty("embalagem", embalagem != null && texto(embalagem, "embalagem") != null ? texto(embalagem, "embalagem")
                : texto(produto, "embalagem"));
        item.addProperty("multiplo", decimal(produto, "multiplo", BigDecimal.ONE));
        item.addProperty("fatorConversao", embalagem == null ? BigDecimal.ONE : decimal(embalagem, "fator", BigDecimal.ONE));
        for (String campo : new String[] {"pesoVariavel", "fracionado", "controlaLote", "controlaSerie", "checarMultiploVendaBonificada"}) {
            item.addProperty(campo, flag(produto, campo));
        }
        JsonObject extras = new JsonObject();
        JsonObject induzidos = new JsonObject();
        for (JsonObject l : linhas) {
            for (Map.Entry<String, JsonElement> e : filho(l, "lotesInduzidos").entrySet()) {
                induzidos.addProperty(e.getKey(), decimal(induzidos, e.getKey(), BigDecimal.ZERO).add(e.getValue().getAsBigDecimal()));
            }
        }
        item.addProperty("induzLote", induzidos.size() > 0);
        if (induzidos.size() > 0) {
            extras.add("LOTES_INDUZIDOS", induzidos);
        }
        if (flag(produto, "pesoVariavel")) {
            JsonObject frios = new JsonObject();
            frios.addProperty("QTD_MINIMA", decimal(produto, "qtdMinima", BigDecimal.ZERO));
            extras.add("UNIDADES_FRIOS", frios);
        }
        if (embalagem != null) {
            JsonObject venda = new JsonObject();
            venda.addProperty(texto(embalagem, "codigoBarras"), decimal(embalagem, "fator", BigDecimal.ONE));
            extras.add("CODIGO_EMBALAGEM", venda);
        }
        item.add("extras", extras);
        item.addProperty("qtdPedido", alvo(f, linhas));
        BigDecimal apurada = soma(linhas, f.qtd);
        if (f.conf) {
            item.addProperty("codprod", codigo);
            item.addProperty("qtdConferida", apurada);
        } else {
            JsonObject enderecos = filho(produto, "enderecos");
            JsonObject endereco = enderecos.has(filial) ? enderecos.getAsJsonObject(filial).deepCopy() : new JsonObject();
            for (String campo : new String[] {"rua", "modulo", "numero", "apartamento"}) {
                if (!endereco.has(campo)) {
                    endereco.addProperty(campo, 0);
                }
            }
            item.add("endereco", endereco);
            item.addProperty("qtdSeparada", apurada);
        }
        return item;
    }

    /** Weight of the lines: kg as ordered for weight items, else units times the product's gross weight. */
    private BigDecimal peso(String filial, List<JsonObject> linhas) {
        JsonObject produto = produto(texto(linhas.get(0), "produto"));
        BigDecimal qtd = soma(linhas, "qtdPedido");
        if (flag(produto, "pesoVariavel")) {
            return qtd;
        }
        JsonObject logistica = filho(filho(produto, "dadosLogisticos"), filial);
        return qtd.multiply(decimal(logistica, "pesoBruto", BigDecimal.ZERO));
    }

    /** The packaging the line was sold in (by EAN), else the product's unit sale packaging. */
    private static JsonObject embalagem(JsonObject produto, String codigoBarras) {
        JsonObject unidade = null;
        for (JsonElement e : elementos(produto, "embalagens")) {
            JsonObject emb = e.getAsJsonObject();
            if (codigoBarras != null && codigoBarras.equals(texto(emb, "codigoBarras"))) {
                return emb;
            }
            if (unidade == null && decimal(emb, "fator", BigDecimal.ONE).compareTo(BigDecimal.ONE) == 0) {
                unidade = emb;
            }
        }
        return unidade;
    }

    private List<JsonObject> linhas(Fluxo f, JsonObject doc) {
        List<JsonObject> linhas = new ArrayList<>();
        for (JsonElement e : lista(doc, "itens")) {
            linhas.add(e.getAsJsonObject());
        }
        return linhas;
    }

    /** The lines of one product, or a refusal when the document does not have it. */
    private List<JsonObject> linhas(Fluxo f, JsonObject doc, String codigo) {
        List<JsonObject> linhas = grupos(linhas(f, doc)).get(codigo);
        if (linhas == null) {
            // Picking by order answers the app's own text (string item_nao_consta_no_pedido).
            throw new Recusa(400, !f.conf && !f.carga ? "Item não consta no Pedido"
                    : "Item " + codigo + " não consta n" + (f.carga ? "a carga." : "o pedido."));
        }
        return linhas;
    }

    /** What lines are counted against: the ordered quantity when picking; when checking, the picked one (a cut lowers the ordered one below it). */
    private static BigDecimal alvo(Fluxo f, List<JsonObject> linhas) {
        BigDecimal soma = BigDecimal.ZERO;
        for (JsonObject linha : linhas) {
            BigDecimal pedida = decimal(linha, "qtdPedido", BigDecimal.ZERO);
            soma = soma.add(f.conf ? pedida.min(decimal(linha, "qtdSeparada", BigDecimal.ZERO)) : pedida);
        }
        return soma;
    }

    private static Map<String, List<JsonObject>> grupos(List<JsonObject> linhas) {
        Map<String, List<JsonObject>> grupos = new LinkedHashMap<>();
        for (JsonObject linha : linhas) {
            grupos.computeIfAbsent(texto(linha, "produto"), k -> new ArrayList<>()).add(linha);
        }
        return grupos;
    }

    private static void zerar(Fluxo f, JsonObject linha) {
        linha.addProperty(f.qtd, 0);
        linha.remove(f.dono);
    }

    /** extras.LOTE {lote: qtd}: lots of the branch's stock (or the induced ones) summing to the quantity. */
    private JsonObject validarLotes(Fluxo f, String filial, JsonObject produto, JsonObject linha, JsonObject extras, BigDecimal quantidade) {
        String codigo = texto(produto, "codigo");
        JsonObject lotes = extras.has("LOTE") ? extras.getAsJsonObject("LOTE") : new JsonObject();
        JsonObject induzidos = filho(linha, "lotesInduzidos");
        if (lotes.size() == 0) {
            if (flag(produto, "controlaLote") && induzidos.size() == 0 && f.op.toUpperCase().equals(parametro(filial, "INFORMA_LOTE"))) {
                throw new Recusa(400, "Informe o lote do produto " + codigo + ".");
            }
            return lotes;
        }
        if (!flag(produto, "controlaLote")) {
            throw new Recusa(400, "O produto " + codigo + " não controla lote.");
        }
        BigDecimal soma = BigDecimal.ZERO;
        for (Map.Entry<String, JsonElement> e : lotes.entrySet()) {
            soma = soma.add(e.getValue().getAsBigDecimal());
            boolean existe = induzidos.has(e.getKey());
            for (JsonElement l : elementos(produto, "lotes")) {
                existe |= Data.same(l.getAsJsonObject().get("filial"), filial) && e.getKey().equals(texto(l.getAsJsonObject(), "lote"));
            }
            if (!existe || (induzidos.size() > 0 && !induzidos.has(e.getKey()))) {
                throw new Recusa(400, "Lote " + e.getKey() + " não disponível para o produto " + codigo + ".");
            }
        }
        if (quantidade != null && soma.compareTo(quantidade) != 0) {
            throw new Recusa(400, "A quantidade dos lotes (" + texto(soma) + ") difere da quantidade informada (" + texto(quantidade) + ").");
        }
        return lotes;
    }

    /** extras.SERIE {serie: 1}: serials of the branch's stock, not yet given in this document, qtdControlada per unit. */
    private JsonArray validarSeries(Fluxo f, String filial, JsonObject produto, JsonObject estado, JsonObject extras, BigDecimal qtd) {
        String codigo = texto(produto, "codigo");
        JsonArray series = new JsonArray();
        Set<String> informadas = extras.has("SERIE") ? extras.getAsJsonObject("SERIE").keySet() : new HashSet<>();
        if (informadas.isEmpty()) {
            if (flag(produto, "controlaSerie") && f.op.toUpperCase().equals(parametro(filial, "INFORMA_SERIE"))) {
                throw new Recusa(400, "Informe as séries do produto " + codigo + ".");
            }
            return series;
        }
        if (!flag(produto, "controlaSerie")) {
            throw new Recusa(400, "O produto " + codigo + " não controla série.");
        }
        BigDecimal esperadas = qtd.multiply(decimal(produto, "qtdControlada", BigDecimal.ONE));
        if (esperadas.compareTo(BigDecimal.valueOf(informadas.size())) != 0) {
            throw new Recusa(400, "Informe " + texto(esperadas) + " série(s) para a quantidade " + texto(qtd) + ".");
        }
        Set<String> usadas = new HashSet<>();
        for (JsonElement reg : lista(estado, "registros")) {
            for (JsonElement s : elementos(reg.getAsJsonObject(), "series")) {
                usadas.add(s.getAsString());
            }
        }
        for (String serie : informadas) {
            boolean existe = false;
            for (JsonElement s : elementos(produto, "series")) {
                existe |= Data.same(s.getAsJsonObject().get("filial"), filial) && serie.equals(texto(s.getAsJsonObject(), "serie"));
            }
            if (!existe) {
                throw new Recusa(400, "Série " + serie + " não encontrada para o produto " + codigo + ".");
            }
            if (usadas.contains(serie)) {
                throw new Recusa(409, "Série " + serie + " já informada nest" + (f.carga ? "a carga." : "e pedido."));
            }
            series.add(serie);
        }
        return series;
    }

    private void publicar(String acao, JsonObject doc, String produto, int matricula) {
        JsonObject msg = new JsonObject();
        msg.addProperty("tipoAcao", acao);
        msg.addProperty("pedido", numero(doc));
        msg.addProperty("produto", produto == null ? 0 : Long.parseLong(produto));
        msg.addProperty("usuario", matricula);
        server.publish(TOPICO, msg);
    }

    // ---- core data (README-data.md)

    private JsonObject produto(String codigo) {
        JsonObject produto = data.find("produtos", "codigo", codigo);
        if (produto == null) {
            throw new Recusa(400, "Produto " + codigo + " não encontrado.");
        }
        return produto;
    }

    /** A branch parameter: Boolean, String or null when absent. */
    private Object parametro(String filial, String nome) {
        JsonObject f = data.find("filiais", "codigo", filial);
        JsonElement valor = f == null ? null : filho(f, "parametros").get(nome);
        if (valor == null || valor.isJsonNull()) {
            return null;
        }
        return valor.getAsJsonPrimitive().isBoolean() ? (Object) valor.getAsBoolean() : valor.getAsString();
    }

    // ---- JSON helpers

    private static String tipoSeparacao(JsonObject doc) {
        return texto(doc, "tipoSeparacao") == null ? "PADRAO" : texto(doc, "tipoSeparacao");
    }

    private static long numero(JsonObject doc) {
        return doc.get("numero").getAsLong();
    }

    private static int matricula(JsonObject o) {
        return o != null && o.has("matricula") && !o.get("matricula").isJsonNull() ? o.get("matricula").getAsInt() : 0;
    }

    private static String agora() {
        return LocalDateTime.now().format(DATA);
    }

    private static String texto(JsonObject o, String campo) {
        return o.has(campo) && !o.get(campo).isJsonNull() ? o.get(campo).getAsString() : null;
    }

    private static String texto(BigDecimal valor) {
        return valor.signum() == 0 ? "0" : valor.stripTrailingZeros().toPlainString();
    }

    private static boolean flag(JsonObject o, String campo) {
        return o.has(campo) && !o.get(campo).isJsonNull() && o.get(campo).getAsBoolean();
    }

    private static BigDecimal decimal(JsonObject o, String campo, BigDecimal padrao) {
        return o.has(campo) && !o.get(campo).isJsonNull() ? o.get(campo).getAsBigDecimal() : padrao;
    }

    private static BigDecimal soma(List<JsonObject> linhas, String campo) {
        BigDecimal soma = BigDecimal.ZERO;
        for (JsonObject linha : linhas) {
            soma = soma.add(decimal(linha, campo, BigDecimal.ZERO));
        }
        return soma;
    }

    /** A child object, created empty if absent. */
    private static JsonObject objeto(JsonObject o, String campo) {
        if (!o.has(campo) || !o.get(campo).isJsonObject()) {
            o.add(campo, new JsonObject());
        }
        return o.getAsJsonObject(campo);
    }

    /** A child object to read (an empty, unattached one if absent). */
    private static JsonObject filho(JsonObject o, String campo) {
        return o.has(campo) && o.get(campo).isJsonObject() ? o.getAsJsonObject(campo) : new JsonObject();
    }

    /** A child array to read (an empty, unattached one if absent). */
    private static JsonArray elementos(JsonObject o, String campo) {
        return o.has(campo) && o.get(campo).isJsonArray() ? o.getAsJsonArray(campo) : new JsonArray();
    }

    /** A child array, created empty if absent. */
    private static JsonArray lista(JsonObject o, String campo) {
        if (!o.has(campo) || !o.get(campo).isJsonArray()) {
            o.add(campo, new JsonArray());
        }
        return o.getAsJsonArray(campo);
    }
}
