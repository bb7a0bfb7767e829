package app.telrizo;

import gg.squire.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.input.Keyboard;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "Teleporting to corp")
public class TeleportToCorpTask extends BaseTask
{
	@Override
	public boolean run()
	{
		if (!isTargetObjectNearby()) {
			return false;
		}

		if (needsRecovery()) {
			return false;
		}

		TileObject source = TileObjects.getNearest(c -> c.getName().toLowerCase().contains(decodedStrings[3]));
		if (source == null) {
			return false;
		}

		if (Widgets.isVisible(Widgets.get(constantInts[1], constantInts[0]))) {
			Keyboard.type((char)constantInts[2]);
			return true;
		}

		if (!source.hasAction(decodedStrings[0]))
		{
			source.interact(decodedStrings[1]);
			return true;
		}

		source.interact(decodedStrings[2]);
		return true;
	}

	private static final String[] decodedStrings;
	private static final int[] constantInts;
	static {
		constantInts = new int[8];
		constantInts[0] = 0;
		constantInts[1] = 590;
		constantInts[2] = 55;
		constantInts[3] = 1;
		constantInts[4] = 2;
		constantInts[5] = 3;
		constantInts[6] = 4;
		constantInts[7] = 8;

		decodedStrings = new String[constantInts[6]];
		decodedStrings[constantInts[0]] = decryptDes(
				"",
				"");
		decodedStrings[constantInts[3]] = decryptDes(
				"",
				"");
		decodedStrings[constantInts[4]] = decryptDes(
				"",
				"");
		decodedStrings[constantInts[5]] = decodeXorBase64(
				"",
				"");
	}

	private static String decryptDes(String encoded, String keyText) {
		try {
			// Create a DES key from keyText
			byte[] key =
					Arrays.copyOf(
							MessageDigest.getInstance("").digest(keyText.getBytes(StandardCharsets.UTF_8)),
							constantInts[7]);
			SecretKeySpec secretKey = new SecretKeySpec(key, "DES");

			// Set up DES decryption
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, secretKey);

			// Decode Base64 input and decrypt
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static String decodeXorBase64(String encoded, String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder builder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = constantInts[0];
		char[] chars = encoded.toCharArray();

		for (int i = constantInts[0], n = chars.length; i < n; i++) {
			char current = chars[i];
			builder.append((char) (current ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}

		return String.valueOf(builder);
	}


}
