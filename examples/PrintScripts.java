import com.dorrerio.perfsuite.nocode.dto.APIConfigFlowDTO;
import com.dorrerio.perfsuite.nocode.dto.APIConfigScriptsDTO;
import com.dorrerio.perfsuite.nocode.dto.APIConfigStepDTO;
import com.google.gson.Gson;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

/**
 * Reads a script configuration JSON file and prints each flow's generated script.
 * Usage: PrintScripts FILE [android|ios]; a device type turns on RDT (mobile) mode.
 */
public class PrintScripts {

	public static void main(String[] args) throws Exception {
		if (args.length < 1) {
			System.err.println("usage: PrintScripts FILE [android|ios]");
			System.exit(2);
		}
		String deviceType = args.length > 1 ? args[1] : null;
		boolean isRDT = deviceType != null;

		APIConfigScriptsDTO script;
		try (Reader reader = Files.newBufferedReader(Path.of(args[0]))) {
			script = new Gson().fromJson(reader, APIConfigScriptsDTO.class);
		}
		for (Map.Entry<String, APIConfigFlowDTO> flow : script.getFlows().entrySet()) {
			System.out.println("// flow: " + flow.getKey());
			System.out.println(APIConfigStepDTO.generateScriptForList(flow.getValue().getSteps(),
					script.getScriptType(), isRDT, deviceType));
		}
	}
}
