/*
 * Serializable callback taking no arguments and returning nothing, run through execute.
 */
package br.com.miletix.winthor.modulo38.mobile.common;

import java.io.Serializable;

public interface Function extends Serializable {

    void execute();
}
