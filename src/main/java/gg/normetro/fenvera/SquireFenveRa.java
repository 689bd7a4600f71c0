package gg.normetro.fenvera;

import com.google.inject.Inject;
import com.google.inject.Provides;

import fenvera.tasks.SpecGearProvider;
import fenvera.tasks.SpecialAttack;
import fenvera.tasks.RestockPotionsTask;
import fenvera.tasks.BuyHerbBoxesTask;
import fenvera.tasks.DrinkOverloadTask;
import fenvera.tasks.StartDreamTask;
import fenvera.tasks.StyleSwitcher;
import fenvera.tasks.WaitForPinTask;
import fenvera.tasks.GearSwapper;
import fenvera.tasks.EnterDreamTask;
import fenvera.tasks.PrayerFlicking;
import fenvera.tasks.LowerHpTask;
import fenvera.tasks.GetAbsorptionTask2;
import fenvera.tasks.AttackNpcTask;
import fenvera.tasks.GetAbsorptionTask;
import fenvera.tasks.PickPowerUp;
import fenvera.tasks.DrinkAbsorptionTask;
import fenvera.tasks.FlickRapidHealTask;

import gg.normetro.api.InventorySetup;
import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.fenvera.overlay.NMZInfoBox;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Item;
import net.runelite.api.Prayer;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.ConfigChanged;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.items.Inventory;

@PluginDescriptor(name = "Squire Nightmare Zone", enabledByDefault = false)

public class SquireFenveRa extends SquirePlugin {

 @Inject
 private OverlayManager overlayManager;
 private InventorySetup inventorySetup;
 @Inject
 private NMZInfoBox infoBox;
 @Inject
 private SpecGearProvider        specGearProvider;
 @Inject
 private SquireFenveRaConfig config;

 @Inject
 private EventBus eventBus;

 private boolean active;

 private final HashSet<Prayer> prayers = new HashSet<>();

 private int[] gearIds;

 static {
  initIntConstants();
  initStrings();
 }

 @Subscribe
 public void onChatMessage(ChatMessage chatMessage) {
  ChatMessageType type = chatMessage.getType();
  String message = chatMessage.getMessage();

  if (isNotSame(type, ChatMessageType.GAMEMESSAGE) && isNotSame(type, ChatMessageType.SPAM) && isNotSame(type,
                                                                                                         ChatMessageType.WELCOME)) {
   return;
  }

  if (isNonZero(message.contains(strings[constants[5]]) ? 1 : 0)) {
   active = constants[2] != 0;
   gearIds = this.getEquipmentIds();
  }

  if (!isZero(message.contains(strings[constants[6]]) ? 1 : 0) || isNonZero(message.contains(strings[constants[7]]) ? 1 : 0)) {
   active = constants[0] != 0;
  }

 }

 @Subscribe
 public void onConfigChanged(ConfigChanged e) {
  prayers.clear();
 }

 public void setInventorySetup(InventorySetup inventorySetup) {
  this.inventorySetup = inventorySetup;
 }

 public int getOverloadDoses() {
  List<Item> pots = Inventory.getAll(i -> i.getName().contains(strings[constants[9]]));

  int sum = constants[0];
  for (Item pot:pots) {

   String potName   = pot.getName();
   String removePot = potName.replaceAll(strings[constants[0]], strings[constants[2]]);
   int    value     = Integer.parseInt(removePot);

   sum = sum + value;
  }

  return sum;
 }

 @Provides
 SquireFenveRaConfig provideConfig(ConfigManager configManager) {
  return configManager.getConfig(SquireFenveRaConfig.class);
 }

 private static boolean isNotSame(Object o, Object o2) {
  return o != o2;
 }

 private static void initIntConstants() {
  constants = new int[18];
  constants[0] = (0xBC ^ 0x90) & ~(0x63 ^ 0x4F);
  constants[1] = 0x62 ^ 0x26 ^ (0x7B ^ 0x2E);
  constants[2] = " ".length();
  constants[3] = "  ".length();
  constants[4] = "   ".length();
  constants[5] = 0xB1 ^ 0xB5;
  constants[6] = 0xE ^ 0xB;
  constants[7] = 0x87 ^ 0x81;
  constants[8] = 0x29 ^ 0x35 ^ (0x1A ^ 1);
  constants[9] = 0x75 ^ 0x4A ^ (0x14 ^ 0x23);
  constants[10] = 0x69 ^ 0x60;
  constants[11] = 0xBE ^ 0xB4;
  constants[12] = 22 + 111 - 76 + 71 ^ 94 + 80 - 103 + 68;
  constants[13] = 165 + 47 - 71 + 26 ^ 48 + 11 - -38 + 74;
  constants[14] = 0x2A ^ 0x27;
  constants[15] = 0x70 ^ 0x7E;
  constants[16] = 0x1B ^ 0x14;
  constants[17] = 0x30 ^ 0x20;
 }

 private static boolean isZero(int n) {
  return n == 0;
 }

 private static boolean isLess(int n, int n2) {
  return n < n2;
 }

 private static boolean isNonZero(int n) {
  return n != 0;
 }

 public SquireFenveRa() {
  active = constants[0] != 0;
  gearIds = new int[constants[0]];
 }

 public void setActive(boolean active) {
  this.active = active;
 }

 // Base64-decodes the input, then XORs it with the repeating key
 private static String xorDecode(String encodedData, String key) {
  encodedData = new String(Base64.getDecoder()
                                 .decode(encodedData.getBytes(StandardCharsets.UTF_8)),
                           StandardCharsets.UTF_8);
  StringBuilder stringBuilder = new StringBuilder();
  char[] charArray = key.toCharArray();
  char[] charArray2 = encodedData.toCharArray();
  char[] charArray3 = charArray2;
  int floor2 = charArray3.length;
  int n2 = constants[0];
  while (isLess(n2, floor2)) {
   {
    char c = charArray3[n2];
    stringBuilder.append((char)(c ^ charArray[n2 % charArray.length]));
    ++n2;
   }
  }
  return String.valueOf(stringBuilder);
 }

 private static boolean isPositive(int n) {
  return n > 0;
 }

 private static String decryptCipher(String input, String key) {
  try {
   SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("")
                                                                .digest(key.getBytes(StandardCharsets.UTF_8)), "");
   Cipher cipher = Cipher.getInstance("");
   cipher.init(constants[3], secretKeySpec);
   return new String(cipher.doFinal(Base64.getDecoder()
                                          .decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
  }
  catch (Exception exception) {
   exception.printStackTrace();
   return null;
  }
 }

 public int getAbsorptionDoses() {
  List<Item> pots = Inventory.getAll(i -> i.getName().contains(strings[constants[8]]));

  int sum = constants[0];
  for (Item pot:pots) {

   String potName   = pot.getName();
   String removePot = potName.replaceAll(strings[constants[3]], strings[constants[4]]);
   int    value     = Integer.parseInt(removePot);

   sum = sum + value;
  }

  return sum;
 }

 public SquireFenveRaConfig getConfig() {
  return config;
 }

 protected void onStop() {
  overlayManager.remove(infoBox);
  eventBus.unregister(specGearProvider);
 }

 private static void initStrings() {
  strings = new String[constants[10]];
  strings[constants[0]] = decryptCipher("", "");
  strings[constants[2]] = decryptCipher("", "");
  strings[constants[3]] = xorDecode("", "");
  strings[constants[4]] = decryptCipher("", "");
  strings[constants[5]] = decryptCipher("", "");
  strings[constants[6]] = desDecrypt("", "");
  strings[constants[7]] = desDecrypt("", "");
  strings[constants[8]] = decryptCipher("", "");
  strings[constants[9]] = desDecrypt("", "");
 }

 // Compacts the equipped item ids in place, keeping only positive ones
 public int[] getEquipmentIds() {
  int[] equipmentIds = EquipmentSetup.get().getIds();
  int counter = constants[0];

  for (int i = constants[0]; isLess(i, equipmentIds.length); ++i) {
   if (isPositive(equipmentIds[i])) {
    equipmentIds[counter++] = equipmentIds[i];
   }
  }

  return Arrays.copyOf(equipmentIds, counter);
 }

 private static String desDecrypt(String input, String key) {
  try {
   byte[] digest = MessageDigest.getInstance("")
                                .digest(key.getBytes(StandardCharsets.UTF_8));
   digest = Arrays.copyOf(digest, constants[9]);
   SecretKeySpec secretKeySpec = new SecretKeySpec(digest, "DES");
   Cipher cipher = Cipher.getInstance("DES");
   cipher.init(constants[3], secretKeySpec);
   byte[] plainText = cipher.doFinal(Base64.getDecoder()
                                           .decode(input.getBytes(StandardCharsets.UTF_8)));
   return new String(plainText, StandardCharsets.UTF_8);
  }
  catch (Exception e) {
   e.printStackTrace();
   return null;
  }
 }

 public int[] getGearIds() {
  return gearIds;
 }

 protected void onStart() {
  active = constants[0] != 0;
  overlayManager.add(infoBox);
  setInventorySetup(new InventorySetup());
  eventBus.register(specGearProvider);
  gearIds = this.getEquipmentIds();
  System.out.println(Arrays.toString(gearIds));
 }

 protected Class<?>[] tasks() {
  Class[] arrayOfTasks = new Class[constants[1]];
  arrayOfTasks[constants[0]] = WaitForPinTask.class;
  arrayOfTasks[constants[2]] = GearSwapper.class;
  arrayOfTasks[constants[3]] = PrayerFlicking.class;
  arrayOfTasks[constants[4]] = StyleSwitcher.class;
  arrayOfTasks[constants[5]] = RestockPotionsTask.class;
  arrayOfTasks[constants[6]] = BuyHerbBoxesTask.class;
  arrayOfTasks[constants[7]] = StartDreamTask.class;
  arrayOfTasks[constants[8]] = SpecialAttack.class;
  arrayOfTasks[constants[9]] = DrinkOverloadTask.class;
  arrayOfTasks[constants[10]] = DrinkAbsorptionTask.class;
  arrayOfTasks[constants[11]] = LowerHpTask.class;
  arrayOfTasks[constants[12]] = PickPowerUp.class;
  arrayOfTasks[constants[13]] = GetAbsorptionTask.class;
  arrayOfTasks[constants[14]] = GetAbsorptionTask2.class;
  arrayOfTasks[constants[15]] = AttackNpcTask.class;
  arrayOfTasks[constants[16]] = FlickRapidHealTask.class;
  arrayOfTasks[constants[17]] = EnterDreamTask.class;
  return arrayOfTasks;
 }

 public InventorySetup getInventorySetup() {
  return inventorySetup;
 }

 public HashSet<Prayer> getPrayers() {
  return prayers;
 }

 public boolean isActive() {
  return active;
 }

 // Lookup tables filled by the static initializer
 private static int[] constants;
 private static String[] strings;
}
