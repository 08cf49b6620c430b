/*
 * Runs a stage's scripted dialogue as an overlay layer. start picks the stage row and shows its
 * first line, and in host state 1 it pauses the world and hides the controls. Each tap inside the
 * dialogue box, once the text box has stopped typing, moves lineIndex forward through that row.
 * The tap on the last line calls finishDialogue, which applies the effects for stages 1 and 23,
 * restores the controls, marks the stage finished, saves, and recycles the shared bitmaps. While
 * active, update holds the hero, enemies and sprites at action 0, and every touch handler consumes
 * input. Head images are chosen from currentStage as it stands when the constructor runs, not from
 * the stage later passed to start.
 */
package app.game.main.act.hud;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import engine.ui.InfoPanel;
import engine.core.GameUtil;
import engine.core.Layer;
import engine.ui.TextStyle;
import jjx.game.item.HealingPotion;
import jjx.game.item.MagicPotion;
import game.billing.GameMenuView;
import game.billing.Enemy;
import jjx.game.base.BaseView;

public final class DialogueScene extends Layer{

	/**
	 * Shared by all instances: the constructor loads them only while backgroundBitmap is null, and
	 * finishDialogue recycles and nulls them, so the next constructed scene reloads them.
	 */
	public static Bitmap backgroundBitmap;
	public static Bitmap portraitBitmap;
	public static Bitmap[] headBitmaps;
	
	private GameView host;
	/**
	 * Gates drawing, touch handling and update; set by start and cleared by finishDialogue.
	 */
	private boolean active;
	
	private float backgroundWidth, backgroundHeight;
	/**
	 * originX stays 0 and originY is set so the background sits flush with the bottom of the
	 * screen.
	 */
	private float originX, originY;
	private InfoPanel textBox;
	
	/**
	 * One row per stage, indexed by currentStage; speakerIds and headIds need a row at the same
	 * index.
	 */
	public static final String[][] dialogueLines = {
		//0
		{"高老大：梦星魂，真不知道你有何能耐居然可以寻我至此，难道我做鬼你也要与我一争？在阳间我斗不过你，可惜了，这里是阴曹地府，如今这里是我的地盘，想要与我一争，妄想！！ 我可是告诉你了，你睁大眼睛好好看看这里吧。",
		"梦星魂：哼，阴曹地府又如何，我是来寻找蝶儿的，她在那里？",
		"高老大：蝶儿？噢，原来是那个小贱人，她已为亡人，你又何苦念念不舍。竟然不惜代价来到这里，亏我还以为你是来寻我，与我做伴呢，哈哈，小贱人，你还不快给我出来，你老相好来了。等会看你们卿卿我我的我可是受不了，我先去了，梦星魂，你可是给我记住，你欠我一个人情！",
		"梦星魂：。。。。。。。！",
		"蝶儿：星魂！你怎么来了这里?",
		"梦星魂：嗯，是的，蝶儿....你？你怎么变成了这幅模样?",
		"蝶儿：这个，我到这里时中了一种奇怪的毒，不知不觉身体就开始缩小，结果就长成了这幅摸样。我也不知道怎么回事，我听说好像只有传说中的天殇大人才有办法解除。只是这天殇大人来无影去无踪。。。呵呵，没关系啦，就这样子也挺好的。",
		"梦星魂：不行！蝶儿，我一定要想办法解除你中的毒，",
		"蝶儿：星魂，别这样冲动，我不希望你因为我而受到伤害，虽然我也很希望恢复到从前的模样，那样我们就.....但这个世界里妖魔横生，是无法跟凡人界比的，这里的地界划分的很明显，我们这样盲目的去寻找怕是永远也找不到，可能还会受到伤害，不过我听说天殇大人是在一个很遥远的宫殿里面。想要去宫殿必须要经过重重领域。你现在还不适应这里的环境，要不先让我带你去冥土看看吧！触摸地图上光亮的图标进入冥土，当你通过一个冥土关卡后，会自动开启下一个关卡！让我们出发吧！！",
		},
		//1
		{"蝶儿：星魂，这个传送点后面是冥土的统领，长相很奇怪，居然可以钻地，并且会追踪，星魂，我怕你受到伤害，要不去商店购买盔甲穿上，这样会安全点，并且一定要带上药水，随时进行疗伤！",
		"梦星魂：我先去瞧瞧。看看他到底有什么能耐，打不赢我会先暂避的。你不要担心。",
		"蝶儿：这，好吧。！！"},
		//2
		{"梦星魂:你就是冥土统领？",
		"冥土统领：你是何人，为何打扰我清净？",
		"梦星魂:哼，我来瞧瞧你到底有什么本事，为何能统治着所谓的冥土领域！",
		"冥土统领：噢？小子，有胆识。",
		"梦星魂：休要多言，快点使出你的看家本事吧",
		"冥土统领：哼，口气倒是挺大的，就是不知道你有没有这个本事！",
		"梦星魂:哈哈！有没有这个本事不是你说了算！",
		"蝶儿：星魂，小心点。",
		"冥土统领：受死吧！"},
		//3
		{"冥土统领：居然跑的这么快！",
		"蝶儿：星魂，你没事吧？",
		"梦星魂：没事！这厮果然挺厉害，蝶儿，抱歉，看来我的能力还需要提高，有没有好办法，能让我迅速提升自己的能力?",
		"蝶儿：可以的，咱们可以去商店买点装备，跟药水，有了它战胜冥土领主应该不难，只是可能需要点金币，我们先得去赚点金币才行！",
		"梦星魂：嗯，看来当下只能如此了!",
		"蝶儿：星魂，不要太勉强自己，我很担心你！"},
		//4
		{"梦星魂：小小统领，还不现身。",
		"冥土统领：我没耐心跟你耗，这回你别想再跳掉！"},
		//5
		{"梦星魂:哈哈，商店的东西果然很不错，你败在我手上，算你的福气！",
		"蝶儿:星魂！不要太骄傲了，外面好像出现了很大的动静，估计是魔岛跟鬼蜮开始骚动了，里面的妖魔非常的残暴，如果你太骄傲了，进去里面会得不偿失的，不过如果你战胜了里面的怪物会获得更多的金币跟经验",
		"梦星魂：噢？还有这种事情！",
		"蝶儿：是的，我并不希望你去冒险，如果你的能力很强大了，我才会放心!",
		"梦星魂：我听你的便是！",
		"蝶儿：呵呵，谢谢你，星魂。不好，我好像感应到幻木领域出现了一股强大的气息。",
		"梦星魂：哦？ 幻木领域是什么地方？",
		"蝶儿：从这里出去就到了幻木领域了，这是一片非常古老的树林，",
		"梦星魂：那你感应到了什么呢？",
		"蝶儿：我也不是很清楚，好像是一种非常强大的能力在膨胀",
		"梦星魂：走，我们去看看",
		"蝶儿：星魂，先别急，这一路去危险重重，幻木领域我只去过一次，却差点丧命，要不咱们还是尽量将自己的能力提升起来再去？",
		"梦星魂：嗯，那咱们就先在冥土多赚点金币吧！"},
		//6
		{"蝶儿：星魂，一切小心为上！！",
		"高老大：你们居然也跑到这里来了，哎，老天本应该可怜可怜你们这对同命鸳鸯，谁想到会沦落至此，这里现在是一片狼藉啊。真想不到你们来此作甚！",
		"蝶儿：高老大，你怎么也会在这里？",
		"高老大：呵呵呵呵，我怎么会在这里，你现在有了靠山就敢问起我的事情了？还轮不到你来管",
		"蝶儿：.......~",
		"梦星魂：蝶儿，别理他。高老大，我告诉你，如果下次再对蝶儿无礼，休怪我不客气。",
		"蝶儿：算了,星魂我们走吧，！"},
		//7
		{"幻木统领：哈哈，哈哈，又是一个来送死的！",
		"梦星魂：嚣张",
		"幻木统领：噢，看来这次来的有点能耐！",
		"蝶儿：你就是那股强大的能力？",
		"幻木统领:啧啧，，什么强大的能力，我是新的幻木统领，我经历了那么多痛苦，将自己从一只小小的幼虫进化成现在这幅身躯。本以为老统领有何能耐，却如烂泥扶不上墙的。",
		"蝶儿：啊！你把他怎么了？",
		"梦星魂：蝶儿，别跟他啰嗦了，等我将他打趴，他自然会招。！！"},
		//8
		{"梦星魂：如此而已！！ ",
		"幻木统领:你，，你..............",
		"高老大:不错，不错!想不到你们还有那么点能耐",
		"梦星魂:你是从哪里冒出来的，该干嘛干嘛去！",
		"梦星魂：蝶儿！", "蝶儿：嗯？",
		"梦星魂：我觉得.....你还是不要跟着我了!",
		"蝶儿：啊？我哪里做错什么了吗？为什么你要赶我走？",
		"梦星魂：没有！我不是要赶你走，只是.......",
		"蝶儿：不要，我要跟着你！ ",
		"梦星魂：胡闹，我的话难道你也不听了吗？",
		"蝶儿：好吧，既然你已经下定了决心，那我就不纠缠你了。（说完，蝶儿转身离去，留下两行晶莹的泪水)",
		"梦星魂：（轻轻的说）蝶儿，对不起！"},
		//9
		{"梦星魂：这地方好冷，蝶儿....你现在还好吗？"},
		//10
		{"骨寒统领：哈哈，好久没有生人来过了！",
		"梦星魂：你就是这一带的统领？ ",
		"骨寒统领：不错，你还真有本事来到这里！怕只怕你没法继续走下去了！",
		"梦星魂：哼，由不得你!"},
		//11
		{"梦星魂：？蝶儿！！！",
		"蝶儿：星魂，抱歉，我实在放心不下你。所以就跟了过来",
		"梦星魂：不要说了，",
		"蝶儿：你不要生我的气好吗？",
		"梦星魂：没有，我怎么会生你的气。是我应该向你道歉。",
		"蝶儿：不用，我知道的，你不用道歉，在你走后我打探了下，像我中的这种毒，要还原本体，其实是需要5种药材的。但这5种药材却分别被5大统领把持着。找到5种药材后，还需要找天殇大人炼制。",
		"梦星魂：什么？居然是这样，那个冥土领主跟幻木，还有骨寒领主把持的药材呢？我可是都没有见着啊",
		"蝶儿：呵呵，星魂，我已经拿到这几种药材了.你看",
		"梦星魂：好，还是你聪明。",
		"蝶儿：你过奖了!",
		"梦星魂：蝶儿不用谦虚",
		"蝶儿：(低头含羞微笑).....",
		"梦星魂：蝶儿，咱们一起去寻找其他统领吧！",
		"蝶儿：嗯，其他统领都比较强大，不过以我们现在的实力应该可以去魔岛，跟鬼蜮看看了，现在岛上<0ff0000刷怪区《魔岛》和统领挑战区《鬼蜮》的传送都打开了，我们可以去试着挑战下，多赚点金币！然后买点装备。让自己的能力得到进一步的提升。",
		"梦星魂：还是你细心，有你在身边真好，以后我再也不会让你走了。你要一直留在我的身边。记住了！",
		"蝶儿：呵呵，星魂，！"},
		//12
		{"蝶儿：星魂，魔森是一个很阴森的地方，素有有进无出之说，甚是凶险！",
		"梦星魂：好的，咱们先进去瞧瞧！"},
		//13
		{"魔森统领：数千年了啊，第一次看到有凡人到我这里来。",
		"梦星魂：噢?第一次看到有凡人来?看来你甚是寂寞啊！",
		"魔森统领：还真被你说中了，我空有一身本领却一直没有找到对手，甚是寂寞啊！",
		"梦星魂：呵呵，好，那今天我们就来比试比试，如果我赢了，我需要从你身上获得一件东西。",
		"魔森统领：获得什么东西？",
		"梦星魂：一种药材，只有你有！",
		"魔森统领：哈哈，哈哈，原来你是有备而来，可以，只要你战胜了我，如你所愿？",
		"梦星魂：这么快就答应了?",
		"魔森统领：这药材对我而言实属无用之物，用来作为赌注也无妨。不过如果你输了，你身边这个小可爱就归我了。",
		"梦星魂：.....不行！",
		"魔森统领：\t哼，没有你拒绝的道理！",
		"梦星魂：噢?气焰甚是嚣张啊！",
		"魔森统领：来吧，让我们一战吧！！"},
		//14
		{"蝶儿：你受伤了！\u00a0",
		"梦星魂：抱歉，蝶儿!他居然拿你作为赌注，而且我还没有战胜她，要不是咱们跑的快，我真怕你有什么意外。",
		"蝶儿：没事，我不怕他，他抓不住我的！"},
		//15
		{"蝶儿：呵呵，药材到手了！\u00a0",
		"梦星魂：嗯，",
		"蝶儿：呵呵！~"},
		//16
		{"蝶儿：这里是狱火领域了！",
		"梦星魂：怎么这么热！",
		"蝶儿：嗯，这里温度高达100多度，越往里面会越热！",
		"梦星魂：不怕，就剩下这最后一种药材了，我相信我们可以办到！"},
		//17
		{"狱火统领：哈哈，小兄弟，你能耐挺大的，我一直在这里，真是坐井观天了，当年我跟其他统领比试的时候，3胜2负，你现在居然可以将他们一一战败，确属能力非凡，不过你也别太小看了我，我知道你来此为何。今天我就奉陪到底了！",
		"梦星魂：来吧！多多指教"},
		//18
		{"狱火统领：呵呵，果不其然，你确实能力非凡，我甘拜下风，！",
		"梦星魂：受教了！",
		"蝶儿：星魂，药材！",
		"狱火统领：小姑娘，接着，呵呵，！",
		"梦星魂：多谢！"},
		//19
		{"梦星魂：天殇大人，还请现身！",
		"天殇统领：哈哈，你还是来了！",
		"梦星魂：你？居然是你！",
		"天殇统领：不错~很惊讶吧！",
		"梦星魂：不管你是何人，先前的账我暂且搁下，我今天来是有求于你，当然是在我战败你以后!"},
		//20
		{"梦星魂：我已经将你战败，我请你帮我炼制出化形丹。药材我已经收集好!",
		"天殇统领：你为人聪慧，又重情重义，那日将你体中杀气净除确是好事，实不相瞒，老夫当年在凡间时与你父亲有颇深交情，见你终日煞气缠绕.却想帮你解除心中痛苦..这个你拿去吧，.",
		"梦星魂：原来是这样，多谢前辈指点！",
		"蝶儿：星魂，我们终于成功了，不过那个前辈居然跟你父亲有交情、让人很是诧异",
		"梦星魂：不管那么多了，蝶儿，你快服下这丹药看！",
		"蝶儿：你为了我历经艰辛，星魂，谢谢！我 爱 你！\t",
		"梦星魂：蝶儿，我也，，，，，我也 ，，，，我也爱你啊，哈哈哈哈哈哈哈! "},
		//21
		{"天殇统领：小兄弟，不急，慢慢来，我会在这里等你来挑战的！",
		"梦星魂：我会来的！"},
		//22
		{"蝶儿：星魂，你要先掌握好游戏的基本操作，只有这样才可以遇强则强！首先，左下角的圆球来控制角色行动，按下右下角落的按钮不放可以持续攻击敌人！ 画面中间有个菜单按钮，打开后会出现很多功能按钮！星魂，集中注意力！菜单打开后有商店：就是购买道具的地方，道具包裹药水，装备！同时注意右边的技能面板！！这里显示了殿下所有的技能，每个技能都有具体说明！点击可以就会进入选中状态然后点击升级按钮可以升级技能哦！！背包：打开背包列表，会进入背包面板里面，这里殿下可以查看自己的属性，还有已经购买的物品，点击选择背包里面的物品进入选中状态，然后点击装备按钮，就可以使用物品了！！！设置：进入设置面板,有个血，蓝的滑动条！！这里设置是当少于滑动的百分比系统会自动补血和补蓝！还有其他的小功能。我就不一一介绍了，星魂，你很聪明的。一学就会！咱们走吧，希望这一路上平平安安！"},
		//23
		{"天殇统领：小兄弟，你空有一身本事，却隐晦的杀气太重，今天我就将你这股杀气净化掉，只有这样你才能重新回归自我！",
		"梦星魂：啊！可恶！",
		"天殇统领：很抱歉，小兄弟，但这是你回归正途的必经之路，这里有10000金币，还有三瓶生命药水，和三瓶体力药水，送给你，记住！走入正途必将经历磨难，商店里的道具会祝你一臂之力。还请好好利用这些东西。!"},
		//24
		{"梦星魂：你是谁？怎可拦我去路！",
		"天殇统领：小兄弟，为人勿骄勿躁！心静方可取的圣果！"},
		//25
		{"梦星魂：啊！！不可！",
		"蝶儿：星魂，你怎么样！",
		"梦星魂：此人是谁，今日不杀我，他日我定当诛之!"}
		
	};
	
	/**
	 * Shared by all instances and set by start; it picks the row in dialogueLines, speakerIds and
	 * headIds.
	 */
	public static int currentStage = 0;
	
	/**
	 * Indexed by stage; finishDialogue sets the current stage's entry. Only the 26 scripted stages
	 * (0 to 25) can be marked here, since start needs a dialogueLines row.
	 */
	public static boolean[] stageFinished = new boolean[40];
	
	// Head id of the speaker of each line; id 0 is drawn on the right side
	public static final int[][] speakerIds = {
		//0
		{1, 0, 1, 0, 2, 0, 2, 0, 2},
		//1
		{2, 0, 2},
		//2
		{0, 3, 0, 3, 0, 3, 0, 2, 3},
		//3
		{3, 2, 0, 2, 0, 2},
		//4
		{0, 3},
		//5
		{0, 2, 0, 2, 0, 2, 0, 2, 0, 2, 0, 2, 0},
		//6
		{2, 5, 2, 5, 2, 0, 2},
		//7
		{4, 0, 4, 2, 4, 2, 0},
		//8
		{0, 4, 5, 0, 0, 2, 0, 2, 0, 2, 0, 2, 0},
		//9
		{0},
		//10
		{6, 0, 6, 0},
		//11
		{0, 2, 0, 2, 0, 2, 0, 2, 0, 2, 0, 2, 0, 2, 0, 2},
		//12
		{2, 0},
		//13
		{7, 0, 7, 0, 7, 0, 7, 0, 7, 0, 7, 0, 7},
		//14
		{2, 0, 2},
		//15
		{2, 0, 2},
		//16
		{2, 0, 2, 0},
		//17
		{8, 0},
		//18
		{8, 0, 2, 8, 0},
		//19
		{0, 9, 0, 9, 0},
		//20
		{0, 9, 0, 2, 0, 2, 0},
		//21
		{9, 0},
		//22
		{2},
		//23
		{9, 0, 9},
		//24
		{0, 9},
		//25
		{0, 2, 0},
	};
	
	// Head images loaded for each stage, as used in the "tou_<id>.png" asset names
	public static final int[][] headIds = {
		//0
		{0, 1, 2},
		//1
		{0, 2},
		//2
		{0, 2, 3},
		//3
		{3, 0, 2},
		//4
		{0, 3},
		//5
		{0, 2},
		//6
		{0, 2, 5},
		//7
		{0, 2, 4},
		//8
		{0, 2, 4, 5},
		//9
		{0},
		//10
		{0, 6},
		//11
		{0, 2},
		//12
		{0, 2},
		//13
		{0, 7},
		//14
		{0, 2},
		//15
		{0, 2},
		//16
		{0, 2},
		//17
		{0, 8},
		//18
		{0, 2, 8},
		//19
		{0, 9},
		//20
		{0, 2, 9},
		//21
		{0, 9},
		//22
		{2},
		//23
		{0, 9},
		//24
		{0, 9},
		//25
		{0, 2}
	};
	
	/**
	 * Position in the current stage's rows of dialogueLines and speakerIds; reset to 0 by the
	 * constructor, start and finishDialogue.
	 */
	public int lineIndex;
	
	public DialogueScene(GameView host){
		this.host = host;
		lineIndex = 0;
		try {
			// headBitmaps gets one slot per entry in headIds[currentStage], in the same order, so
			// findHeadIndex's result indexes it directly.
			if(backgroundBitmap == null){
				backgroundBitmap = GameUtil.decodeAsset(host.getContext(), "gutback.png");
				portraitBitmap = GameUtil.decodeAsset(host.getContext(), "dj.png");
				headBitmaps = new Bitmap[headIds[currentStage].length];
				for(int i = 0; i < headBitmaps.length; i++){
					headBitmaps[i] = GameUtil.decodeAsset(host.getContext(), "tou_" + headIds[currentStage][i] + ".png");
				}
			}
		} catch (Exception e) {
			// A decode failure is only printed, and construction continues with whatever was
			// loaded.
			e.printStackTrace();
		}
		
		backgroundWidth = backgroundBitmap.getWidth();
		backgroundHeight = backgroundBitmap.getHeight();
		originX = 0;
		// For example, a 480 px tall screen and a 120 px tall background give originY = 360.
		originY = host.screenHeight - backgroundBitmap.getHeight();
		
		// The text box is inset 10 px from each side of the background and 80 px tall, starting at
		// the top of the background.
		textBox = new InfoPanel((int)originX + 10, (int)originY, (int)backgroundWidth - 20, 80);
		textBox.setTextStyle(new TextStyle(20));
	}

	private int findHeadIndex(){
		for(int i = 0; i < headIds[currentStage].length; i++){
			if(speakerIds[currentStage][lineIndex] == headIds[currentStage][i]){
				return i;
			}
		}
		return 0;
	}
	
	private void finishDialogue(){
		// Stage effects and control restoring happen only in host state 1, the same state in which
		// start hid the controls.
		if(host.state == 1){
			switch(currentStage){
			case 1:
				// Enters boss mode and opens the shop over a paused world.
				host.bossMode = true;
				host.shopPanel.setShown(true);
				host.world.setPaused(true);
				break;
			case 23:
				// Reset the player's skills and stats, then hand out gold and potions
				for(int i = 0; i < SpriteRegistry.equippedSlots.length; i++){
					SpriteRegistry.equippedSlots[i] = -1;
				}
				// Every slot is cleared to -1 except slot 0, which gets 0; the check below treats
				// any value of 0 or more as equipped.
				SpriteRegistry.equippedSlots[0] = 0;
				host.hero.maxHp = 500;
				host.hero.maxMana = 300;
				// Stats are rebuilt from fixed bases plus a per-level bonus. At level 5, for
				// example, maxExp becomes 3000 + 1500 = 4500, maxHp 500 + 150 = 650 and maxMana
				// 300 + 100 = 400. Hp and mana are then refilled to these maxima.
				host.hero.maxExp = 3000;
				host.hero.maxExp += host.hero.level * 300;
				host.hero.maxHp += host.hero.level * 30;
				host.hero.maxMana += host.hero.level * 20;
				host.hero.hp = host.hero.maxHp;
				host.hero.mana = host.hero.maxMana;
				host.renderer.reset();
				host.renderer.save();
				PlayerState.gold += 10000;
				// The bag is emptied before the six free potions are added, so the player ends up
				// with exactly three of each.
				host.playerState.bagItems.clear();
				host.renderer.save();
				for(int i = 0; i < 3; i++){
					HealingPotion g = new HealingPotion(host);
					g.price = 0;
					host.shopPanel.addToBag(g);
				}
				for(int i = 0; i < 3; i++){
					MagicPotion g = new MagicPotion(host);
					g.price = 0;
					host.shopPanel.addToBag(g);
				}
				host.renderer.save();
				// The state check above was made once, so the rest of this block still runs after
				// the state change.
				host.changeState(3);
				break;
			}
			
			// Stage 1 leaves the world paused under the shop it opens; closing the shop resumes it.
			host.world.setPaused(host.shopPanel.isShown());
			
			host.joystick.setVisible(true);
			host.attackButton.setVisible(true);
			host.renderer.reset();
			for(int i = 0; i < SpriteRegistry.equippedSlots.length; i++){
				// A skill button reappears only if its slot holds a skill and the hero has not
				// locked that slot.
				if(SpriteRegistry.equippedSlots[i] >= 0 && !host.hero.skillLocked[i]){
					host.skillButtons[i].setVisible(true);
				}
			}
		}
		lineIndex = 0;
		active = false;
		// Recorded before the save below, so the finished flag is stored along with the progress.
		stageFinished[currentStage] = true;
		host.renderer.save();
		// The guard skips recycling when the bitmaps are already gone. The head entries are nulled
		// as well, but the array is replaced on the next load.
		if(backgroundBitmap != null){
			backgroundBitmap.recycle();
			backgroundBitmap = null;
			portraitBitmap.recycle();
			portraitBitmap = null;
			
			for(int i = 0; i < headBitmaps.length; i++){
				headBitmaps[i].recycle();
				headBitmaps[i] = null;
			}
		}
		// Asks the VM to collect now that the dialogue bitmaps are released.
		System.gc();
	}
	
	@Override
	public final void draw(Canvas canvas, Paint paint) {
		if(active){
			// The head is drawn first, so the background drawn next covers its bottom 10 px.
			// Speaker id 0 is placed against the right edge (on an 800 px screen with a 150 px
			// head, x = 650); any other speaker is placed at x = 0.
			canvas.drawBitmap(headBitmaps[findHeadIndex()], speakerIds[currentStage][lineIndex] == 0 ? (host.screenWidth - headBitmaps[findHeadIndex()].getWidth()) : 0.0f, host.screenHeight - backgroundHeight - headBitmaps[findHeadIndex()].getHeight() + 10, paint);
			canvas.drawBitmap(backgroundBitmap, originX, originY, paint);
			// The portrait sits in the bottom-right corner of the background.
			canvas.drawBitmap(portraitBitmap, originX + backgroundWidth - portraitBitmap.getWidth(), originY + backgroundHeight - portraitBitmap.getHeight(), paint);
			textBox.draw(canvas, 0);
		}
	}

	@Override
	public final boolean onTouchUp(float x, float y) {
		if(active){
			// Only taps inside the background rectangle can advance the dialogue.
			if(new RectF(originX, originY, originX + backgroundWidth, originY + backgroundHeight).contains((int)x, (int)y)){
				// While the text box reports it is typing, a tap does nothing.
				if(!textBox.isTyping()){
					// lineIndex indexes both dialogueLines and speakerIds, so each stage's rows in
					// the two tables must be the same length. A tap on the last line ends the
					// dialogue instead of advancing.
					if(lineIndex < dialogueLines[currentStage].length - 1){
						lineIndex++;
						textBox.setText(dialogueLines[currentStage][lineIndex]);
					}else{
						finishDialogue();
					}
				}
			}
			// Every touch-up is consumed while active, including taps outside the box, so layers
			// underneath never receive them.
			return true;
		}
		return false;
	}
	
	@Override
	public final boolean onTouchDown(float x, float y) {
		// Consuming touch-down while active keeps the game from reacting to presses during
		// dialogue.
		return active;
	}
	
	/**
	 * currentStage is static, so the chosen stage becomes the current stage for every instance and
	 * for findHeadIndex, draw and finishDialogue.
	 */
	public final void start(int stage){
		active = true;
		currentStage = stage;
		
		// Controls are hidden only in host state 1, matching the state check in finishDialogue
		// that shows them again.
		if(host.state == 1){
			host.world.setPaused(true);
			host.joystick.setVisible(false);
			host.attackButton.setVisible(false);
			for(GameMenuView b : host.skillButtons){
				b.setVisible(false);
			}
		}
		
		lineIndex = 0;
		// Starts at the stage's first line; taps then step through the rest.
		textBox.setText(dialogueLines[currentStage][lineIndex]);
	}

	@Override
	public final boolean onTouchMove(float x, float y) {
		// Consumes drags while active, just like touch-down.
		return active;
	}

	@Override
	public final void update() {
		// Freezing applies only while active and in host state 1.
		if(!active || host.state != 1){
			return;
		}
		
		// Reapplied every frame, so anything that changes an action during the dialogue is set
		// back to 0 on the next update.
		host.hero.setAction(0);
		
		for(Enemy m : host.enemies){
			m.setAction(0);
		}
		
		for(BaseView s : host.sprites){
			s.setAction(0);
		}
	}

	/**
	 * Reports whether a dialogue is running, the same flag that gates drawing, touch handling and
	 * update.
	 */
	public final boolean isActive(){
		return active;
	}
	
}
