/*
 * Holds one product line: code, description, conversion factor and a string map of optional
 * attributes (serial, batch, expiry date, weight, supplier, packaging code, quantity). Batch,
 * expiry, serial, weight, supplier and packaging are read from the map, and the batch and expiry
 * setters write to it, under fixed keys. Only code, description and conversion factor cross a
 * Parcel, written by writeToParcel and read back in the same order by the Parcel constructor
 * through CREATOR. Origin, box-code flag, packaging code and explicit quantity live in plain
 * fields outside the map.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.ItemExpedicao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.inventario.ItemInventario;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public final class Item implements Parcelable, Serializable {

    private static final long            serialVersionUID            = 8364554138131219272L;
    private static final String          TAG                         = "Item";
    private static final String          SERIE                       = "SERIE";
    private static final String          LOTE                        = "LOTE";
    private static final String          DATA_VALIDADE               = "DATA_VALIDADE";
    private static final String          PESO                        = "PESO";
    private static final String          FORNECEDOR                  = "FORNECEDOR";
    private static final String          EMBALAGEM_VENDA             = "CODIGO_EMBALAGEM";
    private static final String QUANTIDADE = "QUANTIDADE";
    /**
     * Android requires this static creator to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<Item> CREATOR =
            new Parcelable.Creator<Item>() {
                public Item createFromParcel(Parcel in) {
                    return new Item(in);
                }

                public Item[] newArray(int size) {
                    return new Item[size];
                }
            };
    private              BigDecimal      fatorConversao;
    private              BigDecimal quantidade;
    private              String     descricao;
    private              String     codigo;
    private              String     codigoFabrica;
    private              String           origem;
    /**
     * Attribute map keyed by the constants above; has* checks use containsKey, so a key stored
     * with a null value still counts as present.
     */
    private              HashMap<String, String> extras                      = new HashMap<String, String>();

    private                   String           codigoEmbalagem;
    private                   boolean          usaCodigoCaixa;

    /**
     * Read order must match writeToParcel: code, description, then the factor as a string; every
     * other field keeps its default here.
     */
    protected Item(Parcel in) {
        codigo         = in.readString();
        descricao      = in.readString();
        fatorConversao = new BigDecimal(in.readString());
    }

    public Item(String codigo, String descricao, BigDecimal fatorConversao) {
        this.fatorConversao = fatorConversao;
        this.descricao      = descricao;
        this.codigo         = codigo;
        this.codigoFabrica  = getCodigoFabrica();
    }

    public Item(String codigo, String descricao, BigDecimal fatorConversao, Boolean usaCodigoCaixa) {

        this.fatorConversao = fatorConversao;
        this.descricao      = descricao;
        this.codigo         = codigo;
        this.usaCodigoCaixa = usaCodigoCaixa;
        this.codigoFabrica  = getCodigoFabrica();
    }

    /**
     * An explicit quantity wins; otherwise the QUANTIDADE extra is parsed, e.g. "2.5" gives 2.5,
     * and a non-numeric text throws NumberFormatException; with neither, zero is returned.
     */
    public BigDecimal getQuantidade() {

        if (quantidade != null) {
            return quantidade;

        } else if (extras != null && extras.get(QUANTIDADE) != null) {
            return new BigDecimal(extras.get(QUANTIDADE));

        } else {
            return BigDecimal.ZERO;
        }
    }

    public void setQuantidade(BigDecimal quantidade) {
        this.quantidade = quantidade;
    }

    public String getLote() {
        return extras.get(LOTE);
    }

    public void setLote(String lote) {
        extras.put(LOTE, lote);
    }

    public void setData(String data) {
        extras.put(DATA_VALIDADE, data);
    }

    public String getPeso() {
        return extras.get(PESO);
    }

    public boolean hasSerie() {
        return extras.containsKey(SERIE);
    }

    public boolean hasLote() {
        return extras.containsKey(LOTE);
    }

    public String getSerie() { return extras.get(SERIE); }

   public String getFornecedor() { return extras.get(FORNECEDOR);  }

    public boolean hasEmbalagemVenda() {
        return extras.containsKey(EMBALAGEM_VENDA);
    }

    public String getEmbalagemVenda() {
        return extras.get(EMBALAGEM_VENDA);
    }

    public String getOrigem() { return origem; }

    public void setOrigem(String origem) { this.origem = origem; }

    public boolean isUsaCodigoCaixa() {
        return usaCodigoCaixa;
    }

    public void setUsaCodigoCaixa(boolean usaCodigoCaixa) {
        this.usaCodigoCaixa = usaCodigoCaixa;
    }

    /**
     * Reformats the stored expiry from year-month-day with dashes to day/month/year with slashes;
     * a missing key or a parse failure yields null, and the failure is only logged.
     */
    public String getValidade() {
        if (extras.containsKey(DATA_VALIDADE)) {
            try {
                Locale locale = new Locale("pt", "BR");
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", locale);
                Date date = formatter.parse(extras.get(DATA_VALIDADE));
                formatter = new SimpleDateFormat("dd/MM/yyyy", locale);
                return formatter.format(date);
            } catch (ParseException e) {
                Log.d(TAG, e.getMessage());
                return null;
            }
        } else {
            return null;
        }
    }

    public String getCodigoEmbalagem() {
        return codigoEmbalagem;
    }

    public String getCodigoFabrica() {
        return codigoFabrica;
    }

    public void setCodigoEmbalagem(String codigoEmbalagem) {
        this.codigoEmbalagem = codigoEmbalagem;
    }

    public String getCodigo() {
        return codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    public BigDecimal getFatorConversao() {
        return fatorConversao;
    }

    /**
     * Combines code and description as "code - description".
     */
    public String descricao() {
        return String.format("%s - %s", getCodigo(), getDescricao());
    }

    public boolean hasPeso() {
        // True only when the weight extra is non-null and not empty or whitespace.
        return StringUtils.isNoneBlank(getPeso());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(codigo);
        parcel.writeString(descricao);
        // The factor is written as text and rebuilt with new BigDecimal on read, so a null factor
        // is replaced by zero, and the change is kept in this object.
        if (fatorConversao == null) {
            fatorConversao = BigDecimal.ZERO;
        }
        parcel.writeString(fatorConversao.toString());
    }

    /**
     * Matches by product code alone; a null code on this item throws NullPointerException.
     */
    public boolean isEquals(ItemExpedicao item){
        return this.codigo.equals(item.getCodigo());
    }

    public boolean isEquals(ItemInventario item){
        return this.codigo.equals(item.getCodigo());
    }
}
