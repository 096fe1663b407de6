// Plain stand-in for Minecraft 1.20.1 (see README): loads structure templates.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.zip.GZIPInputStream;

import net.minecraft.core.Vec3i;
import net.minecraft.nbt.TagParser;
import net.minecraft.resources.ResourceLocation;

public class StructureTemplateManager {
    private final Map<ResourceLocation, Optional<StructureTemplate>> templates = new HashMap<>();

    /** The template of this id: one put in, else data/<ns>/structures/<path>.nbt from the class path. */
    public Optional<StructureTemplate> m_230407_(ResourceLocation id) {
        return templates.computeIfAbsent(id, StructureTemplateManager::load);
    }

    /** As get, but an unknown id gets an empty template (kept under that id). */
    public StructureTemplate m_230359_(ResourceLocation id) {
        Optional<StructureTemplate> template = m_230407_(id);
        if (template.isEmpty()) {
            template = Optional.of(new StructureTemplate(new Vec3i(0, 0, 0), List.of()));
            templates.put(id, template);
        }
        return template.get();
    }

    /** Makes a template (e.g. one a run builds) the one this id gives. */
    public void put(ResourceLocation id, StructureTemplate template) {
        templates.put(id, Optional.of(template));
    }

    /**
     * The game reads the file as binary NBT through its resource manager, upgrades it by its
     * DataVersion with the data fixer, and logs a file that fails to load and treats it as
     * missing; this stub reads the class path, goes through SNBT and TagParser, upgrades nothing
     * and throws on any failure.
     */
    private static Optional<StructureTemplate> load(ResourceLocation id) {
        String path = "data/" + id.m_135827_() + "/structures/" + id.m_135815_() + ".nbt";
        try (InputStream in = StructureTemplateManager.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) {
                return Optional.empty();
            }
            DataInputStream data = new DataInputStream(new GZIPInputStream(in));
            int type = data.readByte();
            data.readUTF();
            StringBuilder snbt = new StringBuilder();
            toSnbt(data, type, snbt);
            return Optional.of(StructureTemplate.load(TagParser.m_129359_(snbt.toString())));
        } catch (IOException e) {
            throw new UncheckedIOException(path, e);
        } catch (Exception e) {
            throw new IllegalStateException("Bad structure template " + path, e);
        }
    }

    /** Writes one binary NBT payload of this type as SNBT, which TagParser reads back (byte and long arrays as lists). */
    private static void toSnbt(DataInput in, int type, StringBuilder out) throws IOException {
        switch (type) {
            case 1 -> out.append(in.readByte()).append('b');
            case 2 -> out.append(in.readShort()).append('s');
            case 3 -> out.append(in.readInt());
            case 4 -> out.append(in.readLong()).append('L');
            case 5 -> out.append(in.readFloat()).append('f');
            case 6 -> out.append(in.readDouble()).append('d');
            case 8 -> out.append(quote(in.readUTF()));
            case 7, 11, 12 -> {
                int n = in.readInt();
                out.append(type == 11 ? "[I;" : "[");
                for (int i = 0; i < n; i++) {
                    out.append(i > 0 ? "," : "");
                    toSnbt(in, type == 7 ? 1 : type == 11 ? 3 : 4, out);
                }
                out.append(']');
            }
            case 9 -> {
                int elementType = in.readByte(), n = in.readInt();
                out.append('[');
                for (int i = 0; i < n; i++) {
                    out.append(i > 0 ? "," : "");
                    toSnbt(in, elementType, out);
                }
                out.append(']');
            }
            case 10 -> {
                out.append('{');
                for (int t = in.readByte(), i = 0; t != 0; t = in.readByte(), i++) {
                    out.append(i > 0 ? "," : "").append(quote(in.readUTF())).append(':');
                    toSnbt(in, t, out);
                }
                out.append('}');
            }
            default -> throw new IOException("Unknown NBT tag type " + type);
        }
    }

    private static String quote(String s) {
        return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }
}
