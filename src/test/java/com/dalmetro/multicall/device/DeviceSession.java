// Stands in for a person holding the phone: reads one action a line from standard input, acts on
// the app through Device and prints the screen after each step. The app keeps running (its looper,
// threads and sockets) while the session waits for the next line. Run by DeviceMain (stubs/start.sh);
// the name does not end in Test, so the test run leaves it out.
package com.dalmetro.multicall.device;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import server.BillingStandIn;
import server.GatewayStandIn;

@RunWith(RobolectricTestRunner.class)
public class DeviceSession {
    /**
     * The command list, printed at start and after any rejected line; each word here should have a
     * case in the switch below and, if it takes arguments, an entry in the word-count lists.
     */
    static final String HELP = "tap ID | type ID TEXT | row ID N [VIEW] | long ID N | menu TITLE | button positive|negative|neutral|TEXT"
            + " | item N | back | wait SECONDS | screen | start CLASS | launch | install | push KEY=VALUE ... | token TEXT"
            + " | notice TEL update|message|disable|isd|delete [TEXT] | network off|on | alarms | notification TEXT | quit";

    /** Started in the sandbox before the app, so that the operator's lines reach the copy of the gateway the app talks to. */
    @BeforeClass
    public static void standIns() throws Exception {
        System.out.println("Gateway stand-in on port " + GatewayStandIn.start(12345));
        System.out.println("Billing stand-in on port " + BillingStandIn.start(8443));
    }

    @Test
    public void session() {
        // Hands lines from the stdin thread to the session thread; the queue is unbounded, so the
        // reader never waits on a slow session.
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                // readLine blocks only this thread, so the app keeps running between commands.
                for (String l; (l = in.readLine()) != null; ) lines.add(l);
            } catch (IOException e) {
                System.out.println("(stdin: " + e + ")");
            }
            // Added after end of input or a read error, so closing stdin always ends the session
            // loop.
            lines.add("quit");
        }, "stdin");
        // A daemon thread, so a reader still blocked on stdin does not keep the JVM alive after
        // the session returns.
        reader.setDaemon(true);
        reader.start();
        Device d = new Device();
        d.launch();
        System.out.println("Commands: " + HELP + "\n" + d.screen());
        // The foreground object last printed, compared by identity in the idle branch to notice
        // screens the app opens on its own.
        Object shown = d.foreground();
        for (;;) {
            // poll does not block: with no input the loop advances the app 50 ms at a time and
            // reprints only when the foreground changed or news() is true.
            String line = lines.poll();
            if (line == null) {
                d.settle(50);
                if (d.foreground() != shown || d.news()) System.out.print(d.screen());
                shown = d.foreground();
                continue;
            }
            line = line.trim();
            if (line.equals("quit")) return;
            if (line.isEmpty()) continue;
            System.out.println("> " + line);
            // At most three parts, so the last keeps its spaces: "type groupName Team A" gives
            // ["type", "groupName", "Team A"].
            String[] w = line.split("\\s+", 3);
            // Everything after the command word, for arguments that may hold spaces (menu titles,
            // button text, push pairs, token, notification text).
            String rest = line.substring(w[0].length()).trim();
            // The least word count per command: "row groupList" has 2 words and fails the need of
            // 3.
            int need = List.of("row", "long", "notice").contains(w[0]) ? 3
                    : List.of("tap", "type", "menu", "button", "item", "wait", "start", "push", "token", "network", "notification").contains(w[0]) ? 2 : 1;
            // Checks that the first word of the last required part is digits, so "row groupList 2
            // checkBox" passes on "2", while "wait x" is rejected before parseInt can throw.
            if (w.length < need || List.of("row", "long", "item", "wait").contains(w[0]) && !w[need - 1].split("\\s+")[0].matches("\\d+")
                    || w[0].equals("network") && !w[1].matches("off|on")) {
                System.out.println("(incomplete line; commands: " + HELP + ")");
                continue;
            }
            // Stays true for commands that return nothing, so their screen is printed; false skips
            // the print.
            boolean ok = true;
            try {
                switch (w[0]) {
                    case "tap": ok = d.tap(w[1]); break;
                    case "type": ok = d.type(w[1], w.length > 2 ? w[2] : ""); break;
                    case "row": {
                        String[] n = w[2].split("\\s+", 2);
                        // A word after the row number picks a view inside the row, as in "row
                        // groupRecycleview 1 checkBox".
                        ok = n.length > 1 ? d.row(w[1], Integer.parseInt(n[0]), n[1]) : d.row(w[1], Integer.parseInt(n[0]));
                        break;
                    }
                    case "long": ok = d.longRow(w[1], Integer.parseInt(w[2])); break;
                    case "menu": ok = d.menu(rest); break;
                    case "button": ok = d.button(rest); break;
                    case "item": ok = d.item(Integer.parseInt(w[1])); break;
                    case "back": ok = d.back(); break;
                    // Seconds to milliseconds: "wait 3" settles for 3000 ms.
                    case "wait": d.settle(Long.parseLong(w[1]) * 1000); break;
                    case "screen": d.pump(); break;
                    case "start": d.start(w[1]); break;
                    case "launch": d.launch(); break;
                    case "install": d.install(); break;
                    case "push": {
                        Map<String, String> data = new HashMap<>();
                        // Splits before each space followed by word=, so values keep spaces: "a=1
                        // b=two words" gives a→1 and b→"two words"; a piece with no '=' is stored
                        // whole under an empty key.
                        for (String kv : rest.split(" (?=\\w+=)")) data.put(kv.substring(0, Math.max(0, kv.indexOf('='))), kv.substring(kv.indexOf('=') + 1));
                        d.push(data);
                        break;
                    }
                    case "token": d.token(rest); break;
                    case "notice": {
                        String[] what = w[2].split("\\s+", 2);
                        // The text after the kind is optional and passed as null when absent; the
                        // 500 ms settle lets the app react before its screen is printed.
                        GatewayStandIn.notice(w[1], what[0], what.length > 1 ? what[1] : null);
                        d.settle(500);
                        break;
                    }
                    case "network": d.network(w[1].equals("on")); break;
                    case "alarms": d.alarms(); break;
                    case "notification": ok = d.notification(rest); break;
                    default: ok = false; System.out.println("(unknown command; commands: " + HELP + ")");
                }
            } catch (Throwable t) {
                System.out.println("(the app threw:)");
                t.printStackTrace(System.out);
            }
            if (!ok) continue;
            System.out.print(d.screen());
            // Recording what was just printed stops the idle branch from printing the same screen
            // again.
            shown = d.foreground();
        }
    }
}
