/*
 * Unchecked exception for media playback errors that keeps its message both as the exception
 * message and in its own field, returned by getMensagem.
 */
package br.com.miletix.winthor.modulo38.mobile.exception;

public class MediaPlayerException extends RuntimeException
{
    String mensagem;

    public MediaPlayerException(String mensagem)
    {
        super(mensagem);

        this.mensagem = mensagem;
    }

    public String getMensagem()
    {
        return mensagem;
    }
}
