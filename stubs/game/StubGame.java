// Stand-in for the game, which is not rebuilt: prints the player, version and game folder it was
// given, with its JVM options, also into logs/latest.log of the game folder; then shows a small
// window until it is closed, or exits at once when there is no display.
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.TextArea;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

public class StubGame {
    public static void main(String[] args) throws Exception {
        List<String> arguments = List.of(args);
        String report = "Player: " + option(arguments, "--username")
                + "\nVersion: " + option(arguments, "--version")
                + "\nGame folder: " + option(arguments, "--gameDir")
                + "\nJVM options: " + ManagementFactory.getRuntimeMXBean().getInputArguments() + "\n";
        System.out.print(report);
        Path log = Paths.get(option(arguments, "--gameDir"), "logs", "latest.log");
        Files.createDirectories(log.getParent());
        Files.writeString(log, report);
        if (GraphicsEnvironment.isHeadless()) return;

        Frame frame = new Frame("Jeu (stand-in)");
        frame.add(new TextArea(report));
        frame.setSize(480, 200);
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent event) {
                System.exit(0);
            }
        });
        frame.setVisible(true);
    }

    private static String option(List<String> arguments, String name) {
        int index = arguments.indexOf(name);
        return index >= 0 && index + 1 < arguments.size() ? arguments.get(index + 1) : "";
    }
}
