package app.telrizo;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Prayers;

public abstract class BaseTask extends AbstractSquireTask
{
	public boolean isTargetObjectNearby()
	{
		TileObject nearestObject = TileObjects.getNearest(x ->
				x.getName().equals(
						decodedStrings[1])
						&& x.hasAction(decodedStrings[0]));

		return nearestObject != null;
	}

	public boolean needsRecovery() {
		if (Combat.getSpecEnergy() < constantInts[2]) {
			return true;
		}

		if (Combat.getMissingHealth() > constantInts[1]) {
			return true;
		}

		if (Prayers.getPoints() < Skills.getLevel(Skill.PRAYER)) {
			return true;
		}

		if (Movement.getRunEnergy() < constantInts[3]) {
			return true;
		}

		return false;
	}
	private static final String[] decodedStrings;
	private static final int[] constantInts;

	static {
		constantInts = new int[5];
		constantInts[0] = 1;
		constantInts[1] = 0;
		constantInts[2] = 100;
		constantInts[3] = 50;
		constantInts[4] = 2;
		decodedStrings = new String[constantInts[4]];

		decodedStrings[0] = decodeXorBase64(
				"",
				"");
		decodedStrings[1] = decrypt(
				"",
				"");
	}

	private static String decrypt(String encoded, String keyText) {
		try {
			// Create a SecretKeySpec from the encryption key
			byte[] key =
					MessageDigest
							.getInstance("")
							.digest(keyText.getBytes(StandardCharsets.UTF_8));
			SecretKeySpec secretKey = new SecretKeySpec(key, "");

			// Initialize the cipher for decryption
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, secretKey);

			// Decode the input and return decrypted data as a String
			return new String(
					cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static String decodeXorBase64(String encoded, String key) {
		encoded = new String(Base64.getDecoder().decode(
				encoded.getBytes(StandardCharsets.UTF_8))
				, StandardCharsets.UTF_8);
		StringBuilder builder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = constantInts[1];
		char[] chars = encoded.toCharArray();

		for (int i = constantInts[1], n = chars.length; i < n; i++) {
			char current = chars[i];
			builder.append((char) (current ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}

		return String.valueOf(builder);
	}
}
