// Forge stand-in: the mod loader. Constructs the @Mod class of each mod on the class path (one with
// a META-INF/mods.toml); the mixins are applied by the agent (loading.MixinService).
package net.minecraftforge.fml;

import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Map;
import java.util.stream.Stream;

public class ModLoader {

    public static void loadMods() throws Exception {
        for (URL url : Collections.list(ClassLoader.getSystemResources("META-INF/mods.toml"))) {
            URI uri = url.toURI();
            if (uri.getScheme().equals("jar")) FileSystems.newFileSystem(uri, Map.of());
            Path root = Path.of(uri).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    String bytes = new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1);
                    if (!bytes.contains("Lnet/minecraftforge/fml/common/Mod;")) continue;
                    String name = root.relativize(file).toString().replace(".class", "").replace('/', '.');
                    Class.forName(name).getConstructor().newInstance();
                }
            }
        }
    }
}
