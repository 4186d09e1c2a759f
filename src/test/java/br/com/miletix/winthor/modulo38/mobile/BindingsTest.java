/*
 * Under Robolectric, finds each Binding.java source in the binding package folder, loads that
 * class by name and calls its static inflate with a themed inflater. For the two bindings listed
 * in IDS_DO_APP, inflation must fail with a missing-required-view error. For every other binding,
 * the root and each non-static public field not marked @Nullable must be non-null. All failures
 * are collected and reported together.
 */
package br.com.miletix.winthor.modulo38.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import br.com.miletix.winthor.modulo38.R;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every view-binding class inflates its layout and finds each view it requires. */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    private static final String PACOTE = "android.modulo38.winthor.pcsist.com.br.modulo38.databinding";
    /** Their layouts follow the app's ids, not the binding's. */
    private static final List<String> IDS_DO_APP = Arrays.asList("MainActivityBinding", "SelecionarTipoEmbalagemFragmentBinding");
    private static final Pattern OPCIONAL = Pattern.compile("@Nullable\\s+public final [\\w.<>]+ (\\w+);");

    @Test
    public void todoBindingInflaSeuLayout() throws Exception {
        File pasta = new File("src/main/java/" + PACOTE.replace('.', '/'));
        File[] fontes = pasta.listFiles((d, nome) -> nome.endsWith("Binding.java"));
        // Pins the expected count, so adding or removing a binding source fails here until this
        // number is updated.
        assertEquals(96, fontes.length);
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<String> falhas = new ArrayList<>();
        for (File fonte : fontes) {
            String nome = fonte.getName().replace(".java", "");
            Class<?> tipo = Class.forName(PACOTE + "." + nome);
            Object binding;
            try {
                // inflate is static, so invoke takes a null receiver. Exceptions thrown inside it
                // arrive wrapped in InvocationTargetException.
                binding = tipo.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            } catch (InvocationTargetException e) {
                String erro = String.valueOf(e.getCause());
                if (!IDS_DO_APP.contains(nome) || !erro.contains("Missing required view with ID: ")) {
                    falhas.add(nome + ": " + erro);
                }
                continue;
            }
            // Reached only when inflate succeeded, which for these two bindings is itself a
            // failure.
            if (IDS_DO_APP.contains(nome)) {
                falhas.add(nome + " achou as ids do binding");
                continue;
            }
            assertNotNull(nome, tipo.getMethod("getRoot").invoke(binding));
            List<String> opcionais = new ArrayList<>();
            Matcher m = OPCIONAL.matcher(new String(Files.readAllBytes(fonte.toPath()), "UTF-8"));
            while (m.find()) {
                opcionais.add(m.group(1));
            }
            for (Field campo : tipo.getFields()) {
                // Static fields are skipped. A field counts as missing only when it is not
                // optional and its value is null.
                if (!Modifier.isStatic(campo.getModifiers()) && !opcionais.contains(campo.getName()) && campo.get(binding) == null) {
                    falhas.add(nome + "." + campo.getName() + " nulo");
                }
            }
        }
        assertTrue(String.join("\n", falhas), falhas.isEmpty());
    }
}
