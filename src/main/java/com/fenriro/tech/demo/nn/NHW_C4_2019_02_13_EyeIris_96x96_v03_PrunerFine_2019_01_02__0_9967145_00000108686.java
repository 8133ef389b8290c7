/*
 * Builds, during construction, a two-input graph on the inherited nn. It creates two 1x4x96x96
 * input operands, two 1x1x96x96 mask operands, and 22 intermediate operands placed at fixed
 * offsets inside one shared working-memory operand. For each input in turn, the constructor adds a
 * camera-input op, then calls processNN to append the convolution, max-pooling and unpooling
 * layers, then adds the op logged as SoftMax. That last op is built from ObjectInfo22 and the
 * pass's mask operand. Both passes use the same intermediate operands; only the input, mask and
 * INPUT_NUM/OUTPUT_NUM values differ. The getters report the 96x96 input size and the single mask
 * channel.
 */
package com.fenriro.tech.demo.nn;

import androidx.annotation.Keep;

import e.c.b.e.c_2;
import e.c.b.e.d_2;
import e.c.b.e.e_2;
import e.c.b.g.o0.v;
import e.c.b.h.b;
import e.c.b.m.f_2;
import e.c.b.m.g_2;
import e.c.c.a.a.a;

import java.util.ArrayList;

@Keep
public class NHW_C4_2019_02_13_EyeIris_96x96_v03_PrunerFine_2019_01_02__0_9967145_00000108686 extends a {
	
	public NHW_C4_2019_02_13_EyeIris_96x96_v03_PrunerFine_2019_01_02__0_9967145_00000108686(String path) {
		super(path);

		// Every builder below is bound to this inherited nn, and each pooling, unpooling, input
		// and output op is appended to nn.d in the order of the add calls.
		f_2 nn = this.nn;
		
		// Channel count given to both mask operands; it matches the 1 returned by getMaskChannel.
		int keepMask3 = 1;

		// working memory shared by the intermediate operands
		int workingSize4 = 700416;
		
		g_2 operandBuilder1 = new g_2(nn);
		// Shape is given as 1, channels, height, width. Here that is one 4-channel 96x96 input,
		// matching getInputSizeX and getInputSizeY.
		operandBuilder1.c(1, 4, 96, 96);
		b input = operandBuilder1.a();
		
		g_2 operandBuilder2 = new g_2(nn);
		operandBuilder2.c(1, (int) keepMask3, 96, 96);
		b keepMask = operandBuilder2.a();
		
		// The second input and mask pair are built the same way but get no working-memory
		// placement, so each pass has its own input and mask operands.
		operandBuilder1 = new g_2(nn);
		operandBuilder1.c(1, 4, 96, 96);
		b input1 = operandBuilder1.a();
		
		operandBuilder2 = new g_2(nn);
		operandBuilder2.c(1, (int) keepMask3, 96, 96);
		b keepMask1 = operandBuilder2.a();
		
		operandBuilder1 = new g_2(nn);
		// Built from a size rather than a shape, giving the flat operand that every later builder
		// assigns to its c field.
		operandBuilder1.b(workingSize4);
		b workingMemory = operandBuilder1.a();

		// For each region, g equals channels*height*width (here 8*48*48 = 18432) and e_5 is its
		// start. The regions lie end to end and never overlap except for the d-linked ones. For
		// example, ObjectInfo1 spans 156672 to 175104, exactly where ObjectInfo15 begins.
		operandBuilder2 = new g_2(nn);
		operandBuilder2.c(1, 8, 48, 48);
		operandBuilder2.c = workingMemory;
		operandBuilder2.e_5 = 156672;
		operandBuilder2.g = 18432;
		b ObjectInfo1 = operandBuilder2.a();
		
		operandBuilder2 = new g_2(nn);
		operandBuilder2.c(1, 12, 24, 24);
		operandBuilder2.c = workingMemory;
		operandBuilder2.e_5 = 221184;
		operandBuilder2.g = 6912;
		b ObjectInfo2 = operandBuilder2.a();
		
		operandBuilder2 = new g_2(nn);
		operandBuilder2.c(1, 32, 24, 24);
		operandBuilder2.c = workingMemory;
		operandBuilder2.e_5 = 228096;
		operandBuilder2.g = 18432;
		b ObjectInfo3 = operandBuilder2.a();
		
		operandBuilder2 = new g_2(nn);
		operandBuilder2.c(1, 64, 12, 12);
		operandBuilder2.c = workingMemory;
		operandBuilder2.e_5 = 281088;
		operandBuilder2.g = 9216;
		b ObjectInfo4 = operandBuilder2.a();
		
		operandBuilder2 = new g_2(nn);
		operandBuilder2.c(1, 64, 12, 12);
		operandBuilder2.c = workingMemory;
		operandBuilder2.e_5 = 290304;
		operandBuilder2.g = 9216;
		b ObjectInfo5 = operandBuilder2.a();
		
		operandBuilder2 = new g_2(nn);
		operandBuilder2.c(1, 32, 12, 12);
		operandBuilder2.c = workingMemory;
		operandBuilder2.e_5 = 299520;
		operandBuilder2.g = 4608;
		b ObjectInfo6 = operandBuilder2.a();
		
		operandBuilder2 = new g_2(nn);
		operandBuilder2.c(1, 64, 12, 12);
		operandBuilder2.c = workingMemory;
		operandBuilder2.e_5 = 271872;
		operandBuilder2.g = 9216;
		b ObjectInfo7 = operandBuilder2.a();
		
		// ObjectInfo8 and ObjectInfo9 sit inside ObjectInfo7's region, at 271872 and 271872 +
		// 32*12*12 = 276480, with f set to 0 and 32. So they occupy its two 32-channel halves, and
		// whatever writes them fills the 64-channel ObjectInfo7 with no separate join step.
		operandBuilder2 = new g_2(nn);
		operandBuilder2.c(1, 32, 12, 12);
		operandBuilder2.c = workingMemory;
		operandBuilder2.e_5 = 271872;
		operandBuilder2.g = 4608;
		operandBuilder2.d = ObjectInfo7;
		operandBuilder2.f = 0;
		b ObjectInfo8 = operandBuilder2.a();
		
		operandBuilder2 = new g_2(nn);
		operandBuilder2.c(1, 32, 12, 12);
		operandBuilder2.c = workingMemory;
		operandBuilder2.e_5 = 276480;
		operandBuilder2.g = 4608;
		operandBuilder2.d = ObjectInfo7;
		operandBuilder2.f = 32;
		b ObjectInfo9 = operandBuilder2.a();
		
		operandBuilder2 = new g_2(nn);
		operandBuilder2.c(1, 64, 24, 24);
		operandBuilder2.c = workingMemory;
		operandBuilder2.e_5 = 304128;
		operandBuilder2.g = 36864;
		b ObjectInfo10 = operandBuilder2.a();
		
		// ObjectInfo11 is split the same way: 12 channels for ObjectInfo12 at 246528, then 32 for
		// ObjectInfo13 at 246528 + 6912 = 253440 with f = 12, giving 12 + 32 = 44 channels.
		operandBuilder2 = new g_2(nn);
		operandBuilder2.c(1, 44, 24, 24);
		operandBuilder2.c = workingMemory;
		operandBuilder2.e_5 = 246528;
		operandBuilder2.g = 25344;
		b ObjectInfo11 = operandBuilder2.a();
		
		operandBuilder2 = new g_2(nn);
		operandBuilder2.c(1, 12, 24, 24);
		operandBuilder2.c = workingMemory;
		operandBuilder2.e_5 = 246528;
		operandBuilder2.g = 6912;
		operandBuilder2.d = ObjectInfo11;
		operandBuilder2.f = 0;
		b ObjectInfo12 = operandBuilder2.a();
		
		operandBuilder2 = new g_2(nn);
		operandBuilder2.c(1, 32, 24, 24);
		operandBuilder2.c = workingMemory;
		operandBuilder2.e_5 = 253440;
		operandBuilder2.g = 18432;
		operandBuilder2.d = ObjectInfo11;
		operandBuilder2.f = 12;
		b ObjectInfo13 = operandBuilder2.a();
		
		operandBuilder2 = new g_2(nn);
		operandBuilder2.c(1, 44, 48, 48);
		operandBuilder2.c = workingMemory;
		operandBuilder2.e_5 = 340992;
		operandBuilder2.g = 101376;
		b ObjectInfo14 = operandBuilder2.a();
		
		// ObjectInfo15 holds ObjectInfo16 (8 channels at 175104) and ObjectInfo17 (12 channels at
		// 175104 + 18432 = 193536, f = 8), for 20 channels in total.
		operandBuilder2 = new g_2(nn);
		operandBuilder2.c(1, 20, 48, 48);
		operandBuilder2.c = workingMemory;
		operandBuilder2.e_5 = 175104;
		operandBuilder2.g = 46080;
		b ObjectInfo15 = operandBuilder2.a();
		
		operandBuilder2 = new g_2(nn);
		operandBuilder2.c(1, 8, 48, 48);
		operandBuilder2.c = workingMemory;
		operandBuilder2.e_5 = 175104;
		operandBuilder2.g = 18432;
		operandBuilder2.d = ObjectInfo15;
		operandBuilder2.f = 0;
		b ObjectInfo16 = operandBuilder2.a();
		
		operandBuilder2 = new g_2(nn);
		operandBuilder2.c(1, 12, 48, 48);
		operandBuilder2.c = workingMemory;
		operandBuilder2.e_5 = 193536;
		operandBuilder2.g = 27648;
		operandBuilder2.d = ObjectInfo15;
		operandBuilder2.f = 8;
		b ObjectInfo17 = operandBuilder2.a();
		
		operandBuilder2 = new g_2(nn);
		operandBuilder2.c(1, 20, 96, 96);
		operandBuilder2.c = workingMemory;
		operandBuilder2.e_5 = 442368;
		operandBuilder2.g = 184320;
		b ObjectInfo18 = operandBuilder2.a();
		
		// ObjectInfo19 holds ObjectInfo20 (4 channels at 46080) and ObjectInfo21 (8 channels at
		// 46080 + 36864 = 82944, f = 4), for 12 channels in total.
		operandBuilder2 = new g_2(nn);
		operandBuilder2.c(1, 12, 96, 96);
		operandBuilder2.c = workingMemory;
		operandBuilder2.e_5 = 46080;
		operandBuilder2.g = 110592;
		b ObjectInfo19 = operandBuilder2.a();
		
		operandBuilder2 = new g_2(nn);
		operandBuilder2.c(1, 4, 96, 96);
		operandBuilder2.c = workingMemory;
		operandBuilder2.e_5 = 46080;
		operandBuilder2.g = 36864;
		operandBuilder2.d = ObjectInfo19;
		operandBuilder2.f = 0;
		b ObjectInfo20 = operandBuilder2.a();
		
		operandBuilder2 = new g_2(nn);
		operandBuilder2.c(1, 8, 96, 96);
		operandBuilder2.c = workingMemory;
		operandBuilder2.e_5 = 82944;
		operandBuilder2.g = 73728;
		operandBuilder2.d = ObjectInfo19;
		operandBuilder2.f = 4;
		b ObjectInfo21 = operandBuilder2.a();
		
		// The 4-channel final result, placed directly after ObjectInfo18's region (442368 + 184320
		// = 626688).
		operandBuilder2 = new g_2(nn);
		operandBuilder2.c(1, 4, 96, 96);
		operandBuilder2.c = workingMemory;
		operandBuilder2.e_5 = 626688;
		operandBuilder2.g = 36864;
		b ObjectInfo22 = operandBuilder2.a();
		
		//modelOperationIn
		ArrayList<b> modelOperationIn = new ArrayList<b>();
		modelOperationIn.add(input);
		if (modelOperationIn.isEmpty())
			throw new RuntimeException("Cannot find Output Operand");

		// INPUT_NUM 0 here and 1 in the second pass, with OUTPUT_NUM numbered the same way, are
		// the only settings that differ between the two input and output op pairs.
		e.c.b.d.b.b_2 cb1 = new e.c.b.d.b.b_2();
		cb1.a(keepMask);
		cb1.c.put("INPUT_NUM", 0);
		cb1.a.addAll(modelOperationIn);
		e.c.b.d.b op1 = cb1.b();
		e.c.d.a.d("createCameraInput Start");
		c_2 cameriInputOp = new c_2(nn.a_4, nn.b, op1);
		e.c.d.a.d("createCameraInput End");
		// Tag 1 is used only for the two input ops, 2 for every pooling and unpooling op, and 3
		// for the two output ops.
		nn.d.add(new e.c.b.h.g_2(1, cameriInputOp, "operation_Iris__input.float32"));
		
		// processNN's last convolution writes ObjectInfo22, which the next op is built from, so
		// this call sits between the input op and the output op.
		processNN(input,ObjectInfo1,ObjectInfo2,ObjectInfo3,
				ObjectInfo4,ObjectInfo5,ObjectInfo6,
				ObjectInfo7,ObjectInfo8,ObjectInfo9,
				ObjectInfo10,ObjectInfo11,ObjectInfo12,
				ObjectInfo13,ObjectInfo14,ObjectInfo15,
				ObjectInfo16,ObjectInfo17,ObjectInfo18,
				ObjectInfo19,ObjectInfo20,ObjectInfo21,
				ObjectInfo22);
		
		// OUT_CHANNEL 1 matches the one-channel mask operand, although ObjectInfo22 itself has 4
		// channels.
		e.c.b.d.b.b_2 cb = new e.c.b.d.b.b_2();
		cb.a(ObjectInfo22);
		cb.a.add(keepMask);
		cb.c.put("OUT_CHANNEL", 1);
		cb.c.put("OUTPUT_NUM", 0);
		e.c.b.d.b op = cb.b();
		e.c.d.a.d("create SoftMax Start");
		e_2 fixedOp = new e_2(nn.a_4, nn.b, op);
		e.c.d.a.d("create SoftMax End");
		nn.d.add(new e.c.b.h.g_2(3, fixedOp, "operation_Iris__output.float32"));
		
		//modelOperationIn
		ArrayList<b> modelOperationIn1 = new ArrayList<b>();
		// The second pass repeats the same three steps for input1 and keepMask1. Its layers use
		// the same intermediate operands as the first pass, so they write into the same
		// working-memory regions.
		modelOperationIn1.add(input1);
		if (modelOperationIn1.isEmpty())
			throw new RuntimeException("Cannot find Output Operand");

		e.c.b.d.b.b_2 cb2 = new e.c.b.d.b.b_2();
		cb2.a(keepMask1);
		cb2.c.put("INPUT_NUM", 1);
		cb2.a.addAll(modelOperationIn1);
		e.c.b.d.b op2 = cb2.b();
		e.c.d.a.d("createCameraInput Start");
		c_2 cameriInputOp1 = new c_2(nn.a_4, nn.b, op2);
		e.c.d.a.d("createCameraInput End");
		nn.d.add(new e.c.b.h.g_2(1, cameriInputOp1, "operation_Iris__input.float32"));
		
		processNN(input1,ObjectInfo1,ObjectInfo2,ObjectInfo3,
				ObjectInfo4,ObjectInfo5,ObjectInfo6,
				ObjectInfo7,ObjectInfo8,ObjectInfo9,
				ObjectInfo10,ObjectInfo11,ObjectInfo12,
				ObjectInfo13,ObjectInfo14,ObjectInfo15,
				ObjectInfo16,ObjectInfo17,ObjectInfo18,
				ObjectInfo19,ObjectInfo20,ObjectInfo21,
				ObjectInfo22);
		
		e.c.b.d.b.b_2 cb3 = new e.c.b.d.b.b_2();
		cb3.a(ObjectInfo22);
		cb3.a.add(keepMask1);
		cb3.c.put("OUT_CHANNEL", 1);
		cb3.c.put("OUTPUT_NUM", 1);
		e.c.b.d.b op3 = cb3.b();
		e.c.d.a.d("create SoftMax Start");
		e_2 fixedOp1 = new e_2(nn.a_4, nn.b, op3);
		e.c.d.a.d("create SoftMax End");
		nn.d.add(new e.c.b.h.g_2(3, fixedOp1, "operation_Iris__output.float32"));
	}

	// Adds the shared encoder/decoder layers for one input operand.
	private void processNN(b input1,b ObjectInfo1,b ObjectInfo2,b ObjectInfo3,
					b ObjectInfo4,b ObjectInfo5,b ObjectInfo6,
					b ObjectInfo7,b ObjectInfo8,b ObjectInfo9,
					b ObjectInfo10,b ObjectInfo11,b ObjectInfo12,
					b ObjectInfo13,b ObjectInfo14,b ObjectInfo15,
					b ObjectInfo16,b ObjectInfo17,b ObjectInfo18,
					b ObjectInfo19,b ObjectInfo20,b ObjectInfo21,
					b ObjectInfo22) {

		String eyes_1_0_M_F = "operation_Iris__encoder_conv_0_0_M_M.float32";
		e.c.b.m.b cm1 = nn.i();
		cm1.d = input1;
		cm1.c.add(ObjectInfo21);
		cm1.i = 3;
		cm1.j = 3;
		cm1.b(1, 1, 1, 1);
		cm1.k = 1;
		cm1.l = 1;
		cm1.u = 1;
		
		// The o, p, q and r values chain across all twelve convolutions. p = output channels *
		// input channels * 3 * 3 (here 8*4*9 = 288), q = o + p, r = the channel count of the
		// operand added to c, and the next layer's o = q + r (288 + 8 = 296 in cm2). Changing any
		// layer's channels shifts every later layer's values.
		cm1.o = 0;
		cm1.p = 288;
		cm1.q = 288;
		cm1.r = 8;
		
		cm1.v_2 = eyes_1_0_M_F;
		
		cm1.d();
		// Reassigned for each of the three pooling ops; each one is still held through nn.d after
		// the variable moves on.
		d_2 poolingOp = null;
		{
			// ObjectInfo21 (8x96x96) is passed to cb.a(...) and ObjectInfo1 (8x48x48) is added to
			// the list. The pooled operand keeps its channels and halves height and width,
			// consistent with the 2,2 values.
			ArrayList<b> ops = new ArrayList<b>();
			ops.add(ObjectInfo1);
			e.c.b.d.b.b_2 cb = new e.c.b.d.b.b_2();
			cb.a(ObjectInfo21);
			cb.a.addAll(ops);
			
			cb.j = 0;	
			cb.c(2, 2);
			cb.e = new int[]{2,2};
			
			cb.f = v.b(0, 0, 0, 0);
			e.c.b.d.b op = cb.b();
			e.c.d.a.d("createMaxPooling Start");
			poolingOp = new d_2(nn.a_4, nn.b, op);
			e.c.d.a.d("createMaxPooling End");
			nn.d.add(new e.c.b.h.g_2(2, poolingOp, "operation_Iris__pool_0.float32"));
		}
		
		String eyes_1_1_M_F = "operation_Iris__encoder_conv_1_0_M_M.float32";
		e.c.b.m.b cm2 = nn.i();
		// cm2 reads the pooled ObjectInfo1 and writes ObjectInfo17, which is channels 8-19 of
		// ObjectInfo15. That makes this encoder output part of what the last unpooling reads.
		cm2.d = ObjectInfo1;
		cm2.c.add(ObjectInfo17);
		cm2.i = 3;
		cm2.j = 3;
		cm2.b(1, 1, 1, 1);
		cm2.k = 1;
		cm2.l = 1;
		cm2.u = 1;
		
		cm2.o = 296;
		cm2.p = 864;
		cm2.q = 1160;
		cm2.r = 12;
		
		cm2.v_2 = eyes_1_1_M_F;
		
		cm2.d();
		
		{
			ArrayList<b> ops = new ArrayList<b>();
			// Pools ObjectInfo17 (12x48x48) into ObjectInfo2 (12x24x24), reading straight from its
			// slice of ObjectInfo15's region.
			ops.add(ObjectInfo2);
			e.c.b.d.b.b_2 cb = new e.c.b.d.b.b_2();
			cb.a(ObjectInfo17);
			cb.a.addAll(ops);
			
			cb.j = 0;	
			cb.c(2, 2);
			cb.e = new int[]{2,2};
			
			cb.f = v.b(0, 0, 0, 0);
			e.c.b.d.b op = cb.b();
			e.c.d.a.d("createMaxPooling Start");
			poolingOp = new d_2(nn.a_4, nn.b, op);
			e.c.d.a.d("createMaxPooling End");
			nn.d.add(new e.c.b.h.g_2(2, poolingOp, "operation_Iris__pool_1.float32"));
		}
	
		String eyes_1_2_M_F = "operation_Iris__encoder_conv_2_0_M_M.float32";
		e.c.b.m.b cm3 = nn.i();
		// Widens 12 channels to 32 at 24x24, with p = 32*12*9 = 3456.
		cm3.d = ObjectInfo2;
		cm3.c.add(ObjectInfo3);
		cm3.i = 3;
		cm3.j = 3;
		cm3.b(1, 1, 1, 1);
		cm3.k = 1;
		cm3.l = 1;
		cm3.u = 1;
		
		cm3.o = 1172;
		cm3.p = 3456;
		cm3.q = 4628;
		cm3.r = 32;
		
		cm3.v_2 = eyes_1_2_M_F;
		
		cm3.d();

		String eyes_1_3_M_F = "operation_Iris__encoder_conv_2_1_M_M.float32";		

		e.c.b.m.b cm4 = nn.i();
		// Writes ObjectInfo13, channels 12-43 of ObjectInfo11, so this 32-channel result is later
		// unpooled together with cm9's output.
		cm4.d = ObjectInfo3;
		cm4.c.add(ObjectInfo13);
		cm4.i = 3;
		cm4.j = 3;
		cm4.b(1, 1, 1, 1);
		cm4.k = 1;
		cm4.l = 1;
		cm4.u = 1;
		cm4.o = 4660;
		cm4.p = 9216;
		cm4.q = 13876;
		cm4.r = 32;
		cm4.v_2 = eyes_1_3_M_F;
		cm4.d();

		{
			ArrayList<b> ops = new ArrayList<b>();
			// Pools ObjectInfo13 into ObjectInfo9, which is channels 32-63 of ObjectInfo7.
			ops.add(ObjectInfo9);
			e.c.b.d.b.b_2 cb = new e.c.b.d.b.b_2();
			cb.a(ObjectInfo13);
			cb.a.addAll(ops);
			
			cb.j = 0;	
			cb.c(2, 2);
			cb.e = new int[]{2,2};
			
			cb.f = v.b(0, 0, 0, 0);
			e.c.b.d.b op = cb.b();
			e.c.d.a.d("createMaxPooling Start");
			poolingOp = new d_2(nn.a_4, nn.b, op);
			e.c.d.a.d("createMaxPooling End");
			nn.d.add(new e.c.b.h.g_2(2, poolingOp, "operation_Iris__pool_2.float32"));
		}
		
		String eyes_2_0_M_F = "operation_Iris__mid_conv_0_M_M.float32";
		
		e.c.b.m.b cm5 = nn.i();
		// Reads the pooled 32x12x12 ObjectInfo9 and writes the 64-channel ObjectInfo4, with p =
		// 64*32*9 = 18432.
		cm5.d = ObjectInfo9;
		cm5.c.add(ObjectInfo4);
		cm5.i = 3;
		cm5.j = 3;
		cm5.b(1, 1, 1, 1);
		cm5.k = 1;
		cm5.l = 1;
		cm5.u = 1;
		
		cm5.o = 13908;
		cm5.p = 18432;
		cm5.q = 32340;
		cm5.r = 64;
			
		cm5.v_2 = eyes_2_0_M_F;
		cm5.d();
			
		String eyes_2_1_M_F = "operation_Iris__mid_conv_1_M_M.float32";		
		cm5 = nn.i();
		// A second 64-to-64 convolution at 12x12, with p = 64*64*9 = 36864.
		cm5.d = ObjectInfo4;
		cm5.c.add(ObjectInfo5);
		cm5.i = 3;
		cm5.j = 3;
		cm5.b(1, 1, 1, 1);
		cm5.k = 1;
		cm5.l = 1;
		cm5.u = 1;
		cm5.o = 32404;
		cm5.p = 36864;
		cm5.q = 69268;
		cm5.r = 64;
		cm5.v_2 = eyes_2_1_M_F;
		cm5.d();

		String eyes_2_2_M_F = "operation_Iris__decoder_conv_2_0_M_M.float32";		
		e.c.b.m.b cm6 = nn.i();
		// Narrows 64 channels to 32, with p = 32*64*9 = 18432.
		cm6.d = ObjectInfo5;
		cm6.c.add(ObjectInfo6);
		cm6.i = 3;
		cm6.j = 3;
		cm6.b(1, 1, 1, 1);
		cm6.k = 1;
		cm6.l = 1;
		cm6.u = 1;
		cm6.o = 69332;
		cm6.p = 18432;
		cm6.q = 87764;
		cm6.r = 32;
		cm6.v_2 = eyes_2_2_M_F;
		cm6.d();

		String eyes_2_3_M_F = "operation_Iris__decoder_conv_2_1_M_M.float32";		
		e.c.b.m.b cm7 = nn.i();
		// Writes ObjectInfo8, channels 0-31 of ObjectInfo7. ObjectInfo7 is complete only after
		// this and pool_2 have both been added, which is why the unpooling comes next.
		cm7.d = ObjectInfo6;
		cm7.c.add(ObjectInfo8);
		cm7.i = 3;
		cm7.j = 3;
		cm7.b(1, 1, 1, 1);
		cm7.k = 1;
		cm7.l = 1;
		cm7.u = 1;
		cm7.o = 87796;
		cm7.p = 9216;
		cm7.q = 97012;
		cm7.r = 32;
		cm7.v_2 = eyes_2_3_M_F;
		cm7.d();
		
		{
				ArrayList<b> ops = new ArrayList<b>();
				// Unpools ObjectInfo7 (64x12x12) into ObjectInfo10 (64x24x24), doubling height and
				// width.
				ops.add(ObjectInfo10);
				e.c.b.d.b.b_2 cb = new e.c.b.d.b.b_2();
				cb.a(ObjectInfo7);
				cb.a.addAll(ops);
				cb.c(2, 2);
				e.c.b.d.b op = cb.b();
				e.c.d.a.d("create UnPooling START");
				e.c.b.e.f_2 unPoolingOp = new e.c.b.e.f_2(nn.a_4, nn.b, op);
				e.c.d.a.d("create UnPooling END");
				nn.d.add(new e.c.b.h.g_2(2, unPoolingOp, "operation_Iris__upsampling_2.float32"));
		}
		
		String eyes_1_6_M_F = "operation_Iris__decoder_conv_1_0_M_M.float32";		
		e.c.b.m.b cm9 = nn.i();
		// Narrows 64 channels to 12 into ObjectInfo12, channels 0-11 of ObjectInfo11, beside cm4's
		// ObjectInfo13.
		cm9.d = ObjectInfo10;
		cm9.c.add(ObjectInfo12);
		cm9.i = 3;
		cm9.j = 3;
		cm9.b(1, 1, 1, 1);
		cm9.k = 1;
		cm9.l = 1;
		cm9.u = 1;
		cm9.o = 97044;
		cm9.p = 6912;
		cm9.q = 103956;
		cm9.r = 12;
		cm9.v_2 = eyes_1_6_M_F;
		cm9.d();
		
		{
				ArrayList<b> ops = new ArrayList<b>();
				// Unpools the joined 44x24x24 ObjectInfo11 into ObjectInfo14 at 44x48x48.
				ops.add(ObjectInfo14);
				e.c.b.d.b.b_2 cb = new e.c.b.d.b.b_2();
				cb.a(ObjectInfo11);
				cb.a.addAll(ops);
				cb.c(2, 2);
				e.c.b.d.b op = cb.b();
				e.c.d.a.d("create UnPooling START");
				e.c.b.e.f_2 unPoolingOp = new e.c.b.e.f_2(nn.a_4, nn.b, op);
				e.c.d.a.d("create UnPooling END");
				nn.d.add(new e.c.b.h.g_2(2, unPoolingOp, "operation_Iris__upsampling_1.float32"));
		}
		
		String eyes_1_7_M_F = "operation_Iris__decoder_conv_0_0_M_M.float32";		
		e.c.b.m.b cm8 = nn.i();
		// Narrows 44 channels to 8 (p = 8*44*9 = 3168) into ObjectInfo16, channels 0-7 of
		// ObjectInfo15, next to cm2's output.
		cm8.d = ObjectInfo14;
		cm8.c.add(ObjectInfo16);
		cm8.i = 3;
		cm8.j = 3;
		cm8.b(1, 1, 1, 1);
		cm8.k = 1;
		cm8.l = 1;
		cm8.u = 1;
		cm8.o = 103968;
		cm8.p = 3168;
		cm8.q = 107136;
		cm8.r = 8;
		cm8.v_2 = eyes_1_7_M_F;
		cm8.d();
		
		{
				ArrayList<b> ops = new ArrayList<b>();
				// Unpools the joined 20x48x48 ObjectInfo15 into ObjectInfo18 at 20x96x96.
				ops.add(ObjectInfo18);
				e.c.b.d.b.b_2 cb = new e.c.b.d.b.b_2();
				cb.a(ObjectInfo15);
				cb.a.addAll(ops);
				cb.c(2, 2);
				e.c.b.d.b op = cb.b();
				e.c.d.a.d("create UnPooling START");
				e.c.b.e.f_2 unPoolingOp = new e.c.b.e.f_2(nn.a_4, nn.b, op);
				e.c.d.a.d("create UnPooling END");
				nn.d.add(new e.c.b.h.g_2(2, unPoolingOp, "operation_Iris__upsampling_0.float32"));
		}
		
		String eyes_1_8_M_F = "operation_Iris__last_conv_0_M_M.float32";
		e.c.b.m.b cm10 = null;
		cm10 = nn.i();
		// Narrows 20 channels to 4 (p = 4*20*9 = 720) into ObjectInfo20, channels 0-3 of
		// ObjectInfo19, with cm1's ObjectInfo21 in channels 4-11.
		cm10.d =ObjectInfo18;
		cm10.c.add(ObjectInfo20);
		cm10.i = 3;
		cm10.j = 3;
		cm10.b(1, 1, 1, 1);
		cm10.k = 1;
		cm10.l = 1;
		cm10.u = 1;
		cm10.o = 107144;
		cm10.p = 720;
		cm10.q = 107864;
		cm10.r = 4;
		cm10.v_2 = eyes_1_8_M_F;
		cm10.d();

		String eyes_1_9_M_F = "operation_Iris__out_convolution.float32";		
		cm10 = nn.i();
		// Maps the joined 12-channel ObjectInfo19 to the 4-channel ObjectInfo22 (p = 4*12*9 =
		// 432). Its q + r = 108300 + 4 = 108304 ends the chain of values.
		cm10.d = ObjectInfo19;
		cm10.c.add(ObjectInfo22);
		cm10.i = 3;
		cm10.j = 3;
		cm10.b(1, 1, 1, 1);
		cm10.k = 1;
		cm10.l = 1;
		cm10.o = 107868;
		cm10.p = 432;
		cm10.q = 108300;
		cm10.r = 4;			
		cm10.v_2 = eyes_1_9_M_F;
		cm10.d();

	}

	/**
	 * Same value as keepMask3, the channel count of both mask operands.
	 */
	@Override
	public int getMaskChannel() {
		return 1;
	}


	/**
	 * Matches the 96-wide input and mask operands built in the constructor.
	 */
	@Override
	public int getInputSizeX() {
		return 96;
	}

	/**
	 * Matches the 96-high input and mask operands built in the constructor.
	 */
	@Override
	public int getInputSizeY() {
		return 96;
	}

}
