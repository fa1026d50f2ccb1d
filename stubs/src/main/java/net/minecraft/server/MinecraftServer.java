// Stand-in for the NeoForge dedicated server: loads the mod as FML does, then runs console lines
// (join NAME, leave NAME, tick N, as NAME COMMAND, or a console command) and returns what they show.
package net.minecraft.server;

import static net.neoforged.neoforge.common.NeoForge.EVENT_BUS;

import java.io.*;
import java.util.*;
import com.mojang.brigadier.CommandDispatcher;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class MinecraftServer {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final Map<String, ServerPlayer> saved = new LinkedHashMap<>(), online = new LinkedHashMap<>();
    private final StringBuilder output = new StringBuilder();

    public MinecraftServer(String modClass) throws Exception {
        Class<?> mod = Class.forName(modClass);
        String id = mod.getAnnotation(net.neoforged.fml.common.Mod.class).value();
        ClassLoader loader = mod.getClassLoader();
        if (!new String(loader.getResourceAsStream("META-INF/neoforge.mods.toml").readAllBytes()).replace(" ", "").contains("modId=\"" + id + "\"")) {
            throw new IllegalStateException("neoforge.mods.toml does not list " + id);
        }
        Reader lang = new InputStreamReader(loader.getResourceAsStream("assets/" + id + "/lang/en_us.json"), "UTF-8");
        Component.LANGUAGE.putAll(new com.google.gson.Gson().fromJson(lang, Map.class));
        mod.getConstructor(IEventBus.class, ModContainer.class).newInstance(BusBuilder.builder().build(), new ModContainer());
        EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    public static void main(String[] args) throws Exception {
        MinecraftServer server = new MinecraftServer(args[0]);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = input.readLine()) != null; ) System.out.print("> " + line + "\n" + server.execute(line));
    }

    public String execute(String line) {
        output.setLength(0);
        String[] words = line.trim().replaceFirst("^/", "").split(" +", 3);
        try {
            switch (words[0]) {
                case "join" -> {
                    // A rejoining name gets the same object back, so attachments last without
                    // saving; Minecraft makes a new player and loads its data.
                    online.put(words[1], saved.computeIfAbsent(words[1], name -> new ServerPlayer(this, name)));
                    EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(online.get(words[1])));
                }
                case "leave" -> leave(words[1]);
                case "tick" -> {
                    for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                        // Only Post is fired for each online player each tick; NeoForge also fires
                        // PlayerTickEvent.Pre.
                        for (ServerPlayer player : List.copyOf(online.values())) EVENT_BUS.post(new PlayerTickEvent.Post(player));
                    }
                }
                // The name after as is ignored: the command runs at permission level 0 from the
                // server, not as that player.
                case "as" -> dispatcher.execute(words[2].replaceFirst("^/", ""), new CommandSourceStack(this, 0));
                default -> dispatcher.execute(String.join(" ", words), new CommandSourceStack(this, 4));
            }
        } catch (Exception e) {
            output.append(e.getMessage()).append('\n');
        }
        saved.forEach((name, player) -> {
            player.shown.forEach(text -> output.append(name).append(" < ").append(text).append('\n'));
            player.shown.clear();
        });
        online.forEach((name, player) -> player.bossBars.forEach(bar -> output.append(name).append(" [").append(bar).append("]\n")));
        return output.toString();
    }

    public void leave(String name) {
        ServerPlayer player = online.remove(name);
        if (player != null) EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
    }

    public ServerPlayer getPlayer(String name) { return online.get(name); }
    public void sendSystemMessage(Component message) { output.append(message.getString()).append('\n'); }
}
