/*
 * Describes the running collector app (its name, operating system and version) and holds a map of
 * service names to the versions those services reported. validarVersoesServicos checks that map
 * against the minimums in ConstantesVersao, but only when the stored version contains VERSAO_APP.
 * Each per-service helper adds its service name to one shared output list when the service is in
 * the map and its version compares below the minimum. compararVersoes orders dotted versions
 * segment by segment, numerically for digit-only segments and as text otherwise.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.model.informacoes;

import static br.com.miletix.winthor.modulo38.mobile.domain.model.informacoes.ConstantesVersao.CONFERENCIA;
import static br.com.miletix.winthor.modulo38.mobile.domain.model.informacoes.ConstantesVersao.INVENTARIO;
import static br.com.miletix.winthor.modulo38.mobile.domain.model.informacoes.ConstantesVersao.LOGISTICA_CORE;
import static br.com.miletix.winthor.modulo38.mobile.domain.model.informacoes.ConstantesVersao.RECEBIMENTO;
import static br.com.miletix.winthor.modulo38.mobile.domain.model.informacoes.ConstantesVersao.SEPARACAO;
import static br.com.miletix.winthor.modulo38.mobile.domain.model.informacoes.ConstantesVersao.VERSAO_APP;
import static br.com.miletix.winthor.modulo38.mobile.domain.model.informacoes.ConstantesVersao.VERSAO_CONFERENCIA;
import static br.com.miletix.winthor.modulo38.mobile.domain.model.informacoes.ConstantesVersao.VERSAO_INVENTARIO;
import static br.com.miletix.winthor.modulo38.mobile.domain.model.informacoes.ConstantesVersao.VERSAO_LOGISTICA_CORE;
import static br.com.miletix.winthor.modulo38.mobile.domain.model.informacoes.ConstantesVersao.VERSAO_RECEBIMENTO;
import static br.com.miletix.winthor.modulo38.mobile.domain.model.informacoes.ConstantesVersao.VERSAO_SEPARACAO;

import br.com.miletix.winthor.modulo38.mobile.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class InformacaoColetor {

    /**
     * Keys are service feature names as in ConstantesVersao; a service missing from the map is
     * never reported as outdated.
     */
    private Map<String, String> informacoes = new HashMap<>();
    /**
     * Starts with a literal, so getVersao falls back to AppUtils only after setVersao was given
     * null or an empty string.
     */
    private String versao = "1.40.23";
    private final String nomeApp;
    private final String sistemaOperacional;

    public InformacaoColetor() {
        nomeApp = "Winthor RF Mobile";
        sistemaOperacional = "ANDROID";
    }

    public String getNomeApp() {
        return nomeApp;
    }
    public String getSistemaOperacional() {
        return sistemaOperacional;
    }

    public String getVersao() {
        return (StringUtils.isEmpty(versao) ? AppUtils.getVersao("1.40.23") : versao);
    }
    public void setVersao(String versao) {
        this.versao = versao;
    }


    public Map<String, String> getInformacoes() {
        return informacoes;
    }
    public void setInformacoes(Map<String, String> informacoes) {
        this.informacoes = informacoes;
    }

    /**
     * The result follows the call order below: logistica-core, separacao, conferencia,
     * recebimento, inventario. An empty list means either every listed service is current or the
     * version gate did not pass.
     */
    public List<String> validarVersoesServicos() {
        List<String> servicosDesatualizados = new ArrayList<>();
        // Reads the raw field rather than getVersao, so a null or empty version skips all checks
        // instead of using the AppUtils fallback.
        if (StringUtils.contains(this.versao, VERSAO_APP)) {
            validarLogisticaCore(servicosDesatualizados);
            validarSeparacao(servicosDesatualizados);
            validarConferencia(servicosDesatualizados);
            validarRecebimento(servicosDesatualizados);
            validarInventario(servicosDesatualizados);
        }
        return servicosDesatualizados;
    }

    private void validarLogisticaCore(List<String> servicosDesatualizados) {
        if (informacoes.containsKey(LOGISTICA_CORE) && compararVersoes(informacoes.get(LOGISTICA_CORE), VERSAO_LOGISTICA_CORE) < 0) {
            servicosDesatualizados.add(LOGISTICA_CORE);
        }
    }

    private void validarSeparacao(List<String> servicosDesatualizados) {
        if (informacoes.containsKey(SEPARACAO) && compararVersoes(informacoes.get(SEPARACAO), VERSAO_SEPARACAO) < 0) {
            servicosDesatualizados.add(SEPARACAO);
        }
    }

    private void validarConferencia(List<String> servicosDesatualizados) {
        if (informacoes.containsKey(CONFERENCIA) && compararVersoes(informacoes.get(CONFERENCIA), VERSAO_CONFERENCIA) < 0) {
            servicosDesatualizados.add(CONFERENCIA);
        }
    }

    private void validarRecebimento(List<String> servicosDesatualizados) {
        if (informacoes.containsKey(RECEBIMENTO) && compararVersoes(informacoes.get(RECEBIMENTO), VERSAO_RECEBIMENTO) < 0) {
            servicosDesatualizados.add(RECEBIMENTO);
        }
    }

    private void validarInventario(List<String> servicosDesatualizados) {
        if (informacoes.containsKey(INVENTARIO) && compararVersoes(informacoes.get(INVENTARIO), VERSAO_INVENTARIO) < 0) {
            servicosDesatualizados.add(INVENTARIO);
        }
    }

    private static int compararVersoes(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String sa = i < pa.length ? pa[i] : "0";
            String sb = i < pb.length ? pb[i] : "0";
            int c;
            if (StringUtils.isNumeric(sa) && StringUtils.isNumeric(sb)) {
                // Stripping leading zeros lets digit strings of any length compare without parsing
                // to int, so no overflow: the longer stripped string is larger, and equal lengths
                // compare as text.
                String na = StringUtils.stripStart(sa, "0");
                String nb = StringUtils.stripStart(sb, "0");
                c = na.length() != nb.length() ? Integer.compare(na.length(), nb.length()) : na.compareTo(nb);
            } else {
                // Mixed segments compare as plain text, so "1a" sorts after "10" because 'a' comes
                // after '0'.
                c = sa.compareTo(sb);
            }
            // The first differing segment decides; later segments are not looked at.
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

}
