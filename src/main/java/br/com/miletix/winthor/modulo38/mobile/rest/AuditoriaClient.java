/*
 * Retrofit declaration of the vehicle loading-audit endpoints: finding vehicles by plate, listing
 * a vehicle's loadings, starting or resuming an audit, checking items, and cancelling, rechecking
 * or finishing an audit. Each method only builds a Call, and nothing is sent until execute or
 * enqueue runs it. Paths are relative, so the base URL comes from the code that builds the client.
 */
package br.com.miletix.winthor.modulo38.mobile.rest;

import br.com.miletix.winthor.modulo38.mobile.domain.model.auditoria.AuditoriaVeiculoDto;
import br.com.miletix.winthor.modulo38.mobile.domain.model.auditoria.CarregamentoDto;
import br.com.miletix.winthor.modulo38.mobile.domain.model.auditoria.RegistroCarregamento;
import br.com.miletix.winthor.modulo38.mobile.domain.model.auditoria.Veiculo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface AuditoriaClient {

    /**
     * Returns a list for one plate, so zero or several vehicles may match.
     */
    @GET( value = "logistica/core/v1/veiculo/placa/{placa}/listar")
    Call<List<Veiculo>> buscarCodigoDoVeiculo(@Path( value = "placa" )String placa);

    /**
     * Starts an audit from the loading data in the request body and returns the audit created for
     * it.
     */
    @POST( value = "expedicao/auditoria/v1/carregamentos/iniciar/mobile")
    Call<AuditoriaVeiculoDto> iniciar(@Body RegistroCarregamento registroCarregamento);

    @GET( value = "expedicao/auditoria/v1/carregamentos/veiculo/{codigo}/listar/mobile")
    Call<List<CarregamentoDto>> buscarCarregamentos(@Path( value = "codigo" ) long codigo);

    @GET(value = "expedicao/auditoria/v1/{numauditoria}/retomar/mobile")
    Call<AuditoriaVeiculoDto> retomar(@Path( value = "numauditoria" )long auditoria);

    /**
     * Sends the checked item in the request body and expects no response body, so only the status
     * tells whether it was accepted.
     */
    @PUT( value = "expedicao/auditoria/v1/conferir/mobile" )
    Call<Void> conferir(@Body RegistroItem registro);

    @PUT( value = "expedicao/auditoria/v1/{numauditoria}/cancelar/mobile")
    Call<Void> cancelar(@Path( value = "numauditoria" )long auditoria);

    @PUT( value = "expedicao/auditoria/v1/{numauditoria}/reconferir/mobile")
    Call<Void> reconferir(@Path( value = "numauditoria" )long auditoria);

    @PUT( value = "expedicao/auditoria/v1/{numauditoria}/finalizar/mobile")
    Call<Void> finalizar(@Path( value = "numauditoria" )long auditoria);

}
