/*
 * Builds a fixed image-segmentation network for a 96×96 input entirely inside the constructor. One
 * workspace of 331776 elements is carved into back-to-back regions. Some regions are split by
 * channel so that two producers fill one region side by side. The graph then chains these stages:
 * a camera input on channels 0–2, convolutions and 2×2 poolings that halve the size from 96 down
 * to 12, three blocks that double it back up, a two-channel convolution, and a softmax into
 * channel 3 of the input region. The getters report the size and mask channel that callers use.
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

import java.util.List;

/**
 * Has no fields of its own, so all of its state lives in the inherited nn. The three getters
 * return constants that must stay in step with the 96×96 shapes built below.
 */
@Keep
public class Segmentation_BrowBackground_NCHW_2019_1_7 extends a {

    /**
     * str goes only to super. nn must be usable once super(str) returns, because every operand and
     * operation below is created through it.
     */
    public Segmentation_BrowBackground_NCHW_2019_1_7(String str){
        super(str);

        // Shared workspace that all operands below are placed in
        g_2 modelBuilder = new g_2(nn);
        // 331776 is 36 planes of 96×96 (9216 each). The regions below end at 313344, so 18432
        // elements stay spare.
        modelBuilder.b(331776);
        b model = modelBuilder.a();

        // For every builder, g equals the product of the shape, here 4×96×96 = 36864. Regions
        // without a d follow each other: input covers 0–36864, op24 starts at 36864, op5 starts at
        // 147456 = 36864 + 110592, and so on.
        g_2 inputBuilder = e.b.a.a.a.g(nn, nn, 1, 4, 96, 96);
        inputBuilder.c = model;
        inputBuilder.e_5 = 0;
        inputBuilder.g = 36864;
        b input = inputBuilder.a();

        // A builder with d and f = k starts k planes into d's region. concat therefore covers
        // channels 0–2 of input (27648 = 3×9216).
        g_2 concatBuilder = e.b.a.a.a.g(nn, nn, 1, 3, 96, 96);
        concatBuilder.c = model;
        concatBuilder.e_5 = 0;
        concatBuilder.g = 27648;
        concatBuilder.d = input;
        concatBuilder.f = 0;
        b concat = concatBuilder.a();

        // mask sits at 27648 with f = 3, which is channel 3 of input, directly after concat.
        g_2 maskBuilder = e.b.a.a.a.g(nn, nn, 1, 1, 96, 96);
        maskBuilder.c = model;
        maskBuilder.e_5 = 27648;
        maskBuilder.g = 9216;
        maskBuilder.d = input;
        maskBuilder.f = 3;
        b mask = maskBuilder.a();

        g_2 op5Builder = e.b.a.a.a.g(nn, nn, 1, 8, 48, 48);
        op5Builder.c = model;
        op5Builder.e_5 = 147456;
        op5Builder.g = 18432;
        b op5 = op5Builder.a();

        // After op5, the top-level regions follow op21, op6, op7, op18, op16, op13, op14, op15 and
        // op27. Each e_5 equals the previous region's end, for example 211968 = 165888 + 46080.
        g_2 op6Builder = e.b.a.a.a.g(nn, nn, 1, 12, 24, 24);
        op6Builder.c = model;
        op6Builder.e_5 = 211968;
        op6Builder.g = 6912;
        b op6 = op6Builder.a();

        g_2 op7Builder = e.b.a.a.a.g(nn, nn, 1, 32, 24, 24);
        op7Builder.c = model;
        op7Builder.e_5 = 218880;
        op7Builder.g = 18432;
        b op7 = op7Builder.a();

        g_2 op13Builder = e.b.a.a.a.g(nn, nn, 1, 64, 12, 12);
        op13Builder.c = model;
        op13Builder.e_5 = 271872;
        op13Builder.g = 9216;
        b op13 = op13Builder.a();

        g_2 op14Builder = e.b.a.a.a.g(nn, nn, 1, 64, 12, 12);
        op14Builder.c = model;
        op14Builder.e_5 = 281088;
        op14Builder.g = 9216;
        b op14 = op14Builder.a();

        g_2 op15Builder = e.b.a.a.a.g(nn, nn, 1, 32, 12, 12);
        op15Builder.c = model;
        op15Builder.e_5 = 290304;
        op15Builder.g = 4608;
        b op15 = op15Builder.a();

        // Although it is declared here, op16 sits in memory between op18 (ending at 262656) and
        // op13 (starting at 271872). Its 64 channels are filled through the two views below.
        g_2 op16Builder = e.b.a.a.a.g(nn, nn, 1, 64, 12, 12);
        op16Builder.c = model;
        op16Builder.e_5 = 262656;
        op16Builder.g = 9216;
        b op16 = op16Builder.a();

        // op17_1 is channels 0–31 of op16 (4608 = 32×144).
        g_2 op17_1Builder = e.b.a.a.a.g(nn, nn, 1, 32, 12, 12);
        op17_1Builder.c = model;
        op17_1Builder.e_5 = 262656;
        op17_1Builder.g = 4608;
        op17_1Builder.d = op16;
        op17_1Builder.f = 0;
        b op17_1 = op17_1Builder.a();

        // op17_2 starts 4608 later with f = 32. Two separately written results therefore lie back
        // to back and together form op16, with no copy.
        g_2 op17_2Builder = e.b.a.a.a.g(nn, nn, 1, 32, 12, 12);
        op17_2Builder.c = model;
        op17_2Builder.e_5 = 267264;
        op17_2Builder.g = 4608;
        op17_2Builder.d = op16;
        op17_2Builder.f = 32;
        b op17_2 = op17_2Builder.a();

        // The 44 channels are 12 for op19 plus 32 for op20_1. op20_1 starts at 237312 + 6912 =
        // 244224.
        g_2 op18Builder = e.b.a.a.a.g(nn, nn, 1, 44, 24, 24);
        op18Builder.c = model;
        op18Builder.e_5 = 237312;
        op18Builder.g = 25344;
        b op18 = op18Builder.a();

        g_2 op19Builder = e.b.a.a.a.g(nn, nn, 1, 12, 24, 24);
        op19Builder.c = model;
        op19Builder.e_5 = 237312;
        op19Builder.g = 6912;
        op19Builder.d = op18;
        op19Builder.f = 0;
        b op19 = op19Builder.a();

        g_2 op20_1Builder = e.b.a.a.a.g(nn, nn, 1, 32, 24, 24);
        op20_1Builder.c = model;
        op20_1Builder.e_5 = 244224;
        op20_1Builder.g = 18432;
        op20_1Builder.d = op18;
        op20_1Builder.f = 12;
        b op20_1 = op20_1Builder.a();

        // The 20 channels are 8 for op22 plus 12 for op23_1. op23_1 starts at 165888 + 18432 =
        // 184320.
        g_2 op21Builder = e.b.a.a.a.g(nn, nn, 1, 20, 48, 48);
        op21Builder.c = model;
        op21Builder.e_5 = 165888;
        op21Builder.g = 46080;
        b op21 = op21Builder.a();

        g_2 op22Builder = e.b.a.a.a.g(nn, nn, 1, 8, 48, 48);
        op22Builder.c = model;
        op22Builder.e_5 = 165888;
        op22Builder.g = 18432;
        op22Builder.d = op21;
        op22Builder.f = 0;
        b op22 = op22Builder.a();

        g_2 op23_1Builder = e.b.a.a.a.g(nn, nn, 1, 12, 48, 48);
        op23_1Builder.c = model;
        op23_1Builder.e_5 = 184320;
        op23_1Builder.g = 27648;
        op23_1Builder.d = op21;
        op23_1Builder.f = 8;
        b op23_1 = op23_1Builder.a();

        // The 12 channels are 4 for op25 plus 8 for op26_1. op26_1 starts at 36864 + 36864 =
        // 73728.
        g_2 op24Builder = e.b.a.a.a.g(nn, nn, 1, 12, 96, 96);
        op24Builder.c = model;
        op24Builder.e_5 = 36864;
        op24Builder.g = 110592;
        b op24 = op24Builder.a();

        g_2 op25Builder = e.b.a.a.a.g(nn, nn, 1, 4, 96, 96);
        op25Builder.c = model;
        op25Builder.e_5 = 36864;
        op25Builder.g = 36864;
        op25Builder.d = op24;
        op25Builder.f = 0;
        b op25 = op25Builder.a();

        g_2 op26_1Builder = e.b.a.a.a.g(nn, nn, 1, 8, 96, 96);
        op26_1Builder.c = model;
        op26_1Builder.e_5 = 73728;
        op26_1Builder.g = 73728;
        op26_1Builder.d = op24;
        op26_1Builder.f = 4;
        b op26_1 = op26_1Builder.a();

        // op27 is the last region and starts where op15 ends (290304 + 4608).
        g_2 op27Builder = e.b.a.a.a.g(nn, nn, 1, 2, 96, 96);
        op27Builder.c = model;
        op27Builder.e_5 = 294912;
        op27Builder.g = 18432;
        b op27 = op27Builder.a();

        // Only concat, channels 0–2, goes to the input operation. Channel 3 is left for the
        // softmax at the end. An empty result throws before any operation is appended.
        List selectedOutput = e.b.a.a.a.W(nn, concat);
        if (selectedOutput.isEmpty()) {
            throw new RuntimeException("Cannot find Output Operand");
        }
        e.c.b.d.b.b_2 inputParams = e.b.a.a.a.c(null);
        inputParams.c.put("INPUT_NUM", 0);
        inputParams.a.addAll(selectedOutput);
        e.c.b.d.b inputDesc = inputParams.b();
        e.c.d.a.d("createCameraInput Start");
        c_2 inputOperation = new c_2(nn.a_4, nn.b, inputDesc);
        e.c.d.a.d("createCameraInput End");
        // This is the first entry appended to nn.d. The pools and the softmax below are appended
        // after it, in graph order.
        nn.d.add(new e.c.b.h.g_2(1, inputOperation, "operation_Brow__input.float32"));

        // Each block's numbers follow one pattern. p = i×j × d's channels × r, here 3×3×4×8 = 288.
        // q = o + p. The next block's o = q + r, here 288 + 8 = 296.
        e.c.b.m.b modelConvEncoder0 = nn.i();
        modelConvEncoder0.d = input;
        modelConvEncoder0.c.add(op26_1);
        modelConvEncoder0.i = 3;
        modelConvEncoder0.j = 3;
        modelConvEncoder0.b(1, 1, 1, 1);
        modelConvEncoder0.k = 1;
        modelConvEncoder0.l = 1;
        modelConvEncoder0.u = 1;
        modelConvEncoder0.o = 0;
        modelConvEncoder0.p = 288;
        modelConvEncoder0.q = 288;
        modelConvEncoder0.r = 8;
        modelConvEncoder0.v_2 = "operation_Brow__encoder_conv_0_0_M_M.float32";
        modelConvEncoder0.d();

        // Reads op26_1 (8×96×96) and produces op5 (8×48×48). op26_1 also stays in place as the
        // second slice of op24 for later use.
        List pool0Outputs = e.b.a.a.a.W(nn, op5);
        e.c.b.d.b.b_2 pool0Params = e.b.a.a.a.c(op26_1);
        pool0Params.a.addAll(pool0Outputs);
        pool0Params.j = 0;
        pool0Params.c(2, 2);
        pool0Params.e = new int[]{2, 2};
        pool0Params.f = v.b(0, 0, 0, 0);
        e.c.b.d.b pool0Desc = e.b.a.a.a.d(pool0Params, nn, "createMaxPooling Start");
        d_2 modelPool0 = new d_2(nn.a_4, nn.b, pool0Desc);
        e.c.d.a.d("createMaxPooling End");
        e.b.a.a.a.d0(2, modelPool0, "operation_Brow__pool_0.float32", nn.d);

        // 3×3×8×12 = 864, 296 + 864 = 1160, and the next o is 1160 + 12 = 1172.
        e.c.b.m.b modelConvEncoder1 = nn.i();
        modelConvEncoder1.d = op5;
        modelConvEncoder1.c.add(op23_1);
        modelConvEncoder1.i = 3;
        modelConvEncoder1.j = 3;
        modelConvEncoder1.b(1, 1, 1, 1);
        modelConvEncoder1.k = 1;
        modelConvEncoder1.l = 1;
        modelConvEncoder1.u = 1;
        modelConvEncoder1.o = 296;
        modelConvEncoder1.p = 864;
        modelConvEncoder1.q = 1160;
        modelConvEncoder1.r = 12;
        modelConvEncoder1.v_2 = "operation_Brow__encoder_conv_1_0_M_M.float32";
        modelConvEncoder1.d();

        // Halves op23_1 (12×48×48) into op6 (12×24×24). op23_1 remains the second slice of op21.
        List pool1Outputs = e.b.a.a.a.W(nn, op6);
        e.c.b.d.b.b_2 pool1Params = e.b.a.a.a.c(op23_1);
        pool1Params.a.addAll(pool1Outputs);
        pool1Params.j = 0;
        pool1Params.c(2, 2);
        pool1Params.e = new int[]{2, 2};
        pool1Params.f = v.b(0, 0, 0, 0);
        e.c.b.d.b pool1Desc = e.b.a.a.a.d(pool1Params, nn, "createMaxPooling Start");
        d_2 modelPool1 = new d_2(nn.a_4, nn.b, pool1Desc);
        e.c.d.a.d("createMaxPooling End");
        e.b.a.a.a.d0(2, modelPool1, "operation_Brow__pool_1.float32", nn.d);

        // 3×3×12×32 = 3456 and 1172 + 3456 = 4628. The result goes to op7, which the next block
        // reads.
        e.c.b.m.b modelConvEncoder2 = nn.i();
        modelConvEncoder2.d = op6;
        modelConvEncoder2.c.add(op7);
        modelConvEncoder2.i = 3;
        modelConvEncoder2.j = 3;
        modelConvEncoder2.b(1, 1, 1, 1);
        modelConvEncoder2.k = 1;
        modelConvEncoder2.l = 1;
        modelConvEncoder2.u = 1;
        modelConvEncoder2.o = 1172;
        modelConvEncoder2.p = 3456;
        modelConvEncoder2.q = 4628;
        modelConvEncoder2.r = 32;
        modelConvEncoder2.v_2 = "operation_Brow__encoder_conv_2_0_M_M.float32";
        modelConvEncoder2.d();

        // op20_1 feeds pool 2 and is also the second slice of op18.
        e.c.b.m.b modelConvEncoder2_1 = nn.i();
        modelConvEncoder2_1.d = op7;
        modelConvEncoder2_1.c.add(op20_1);
        modelConvEncoder2_1.i = 3;
        modelConvEncoder2_1.j = 3;
        modelConvEncoder2_1.b(1, 1, 1, 1);
        modelConvEncoder2_1.k = 1;
        modelConvEncoder2_1.l = 1;
        modelConvEncoder2_1.u = 1;
        modelConvEncoder2_1.o = 4660;
        modelConvEncoder2_1.p = 9216;
        modelConvEncoder2_1.q = 13876;
        modelConvEncoder2_1.r = 32;
        modelConvEncoder2_1.v_2 = "operation_Brow__encoder_conv_2_1_M_M.float32";
        modelConvEncoder2_1.d();

        // Writes op17_2 (32×12×12), the upper half of op16.
        List pool2Outputs = e.b.a.a.a.W(nn, op17_2);
        e.c.b.d.b.b_2 pool2Params = e.b.a.a.a.c(op20_1);
        pool2Params.a.addAll(pool2Outputs);
        pool2Params.j = 0;
        pool2Params.c(2, 2);
        pool2Params.e = new int[]{2, 2};
        pool2Params.f = v.b(0, 0, 0, 0);
        e.c.b.d.b pool2Desc = e.b.a.a.a.d(pool2Params, nn, "createMaxPooling Start");
        d_2 modelPool2 = new d_2(nn.a_4, nn.b, pool2Desc);
        e.c.d.a.d("createMaxPooling End");
        e.b.a.a.a.d0(2, modelPool2, "operation_Brow__pool_2.float32", nn.d);

        // Widens 32 to 64 channels: 3×3×32×64 = 18432 and 13908 + 18432 = 32340.
        e.c.b.m.b modelConvMid1 = nn.i();
        modelConvMid1.d = op17_2;
        modelConvMid1.c.add(op13);
        modelConvMid1.i = 3;
        modelConvMid1.j = 3;
        modelConvMid1.b(1, 1, 1, 1);
        modelConvMid1.k = 1;
        modelConvMid1.l = 1;
        modelConvMid1.u = 1;
        modelConvMid1.o = 13908;
        modelConvMid1.p = 18432;
        modelConvMid1.q = 32340;
        modelConvMid1.r = 64;
        modelConvMid1.v_2 = "operation_Brow__mid_conv_0_M_M.float32";
        modelConvMid1.d();

        // Keeps 64 channels: 3×3×64×64 = 36864 and 32404 + 36864 = 69268.
        e.c.b.m.b modelConvMid1_1 = nn.i();
        modelConvMid1_1.d = op13;
        modelConvMid1_1.c.add(op14);
        modelConvMid1_1.i = 3;
        modelConvMid1_1.j = 3;
        modelConvMid1_1.b(1, 1, 1, 1);
        modelConvMid1_1.k = 1;
        modelConvMid1_1.l = 1;
        modelConvMid1_1.u = 1;
        modelConvMid1_1.o = 32404;
        modelConvMid1_1.p = 36864;
        modelConvMid1_1.q = 69268;
        modelConvMid1_1.r = 64;
        modelConvMid1_1.v_2 = "operation_Brow__mid_conv_1_M_M.float32";
        modelConvMid1_1.d();

        // Narrows 64 to 32 channels: 3×3×64×32 = 18432 and 69332 + 18432 = 87764.
        e.c.b.m.b modelConvMid1_2 = nn.i();
        modelConvMid1_2.d = op14;
        modelConvMid1_2.c.add(op15);
        modelConvMid1_2.i = 3;
        modelConvMid1_2.j = 3;
        modelConvMid1_2.b(1, 1, 1, 1);
        modelConvMid1_2.k = 1;
        modelConvMid1_2.l = 1;
        modelConvMid1_2.u = 1;
        modelConvMid1_2.o = 69332;
        modelConvMid1_2.p = 18432;
        modelConvMid1_2.q = 87764;
        modelConvMid1_2.r = 32;
        modelConvMid1_2.v_2 = "operation_Brow__decoder_conv_2_0_M_M.float32";
        modelConvMid1_2.d();

        // Writes op17_1, so op16 is complete only after this block and pool 2. The next block must
        // come after both.
        e.c.b.m.b modelConvMid1_3 = nn.i();
        modelConvMid1_3.d = op15;
        modelConvMid1_3.c.add(op17_1);
        modelConvMid1_3.i = 3;
        modelConvMid1_3.j = 3;
        modelConvMid1_3.b(1, 1, 1, 1);
        modelConvMid1_3.k = 1;
        modelConvMid1_3.l = 1;
        modelConvMid1_3.u = 1;
        modelConvMid1_3.o = 87796;
        modelConvMid1_3.p = 9216;
        modelConvMid1_3.q = 97012;
        modelConvMid1_3.r = 32;
        modelConvMid1_3.v_2 = "operation_Brow__decoder_conv_2_1_M_M.float32";
        modelConvMid1_3.d();

        // m and n are 2 only on this block and the two after it. Each of the three doubles the
        // spatial size, here op16 64×12×12 to op19 12×24×24, with p = 3×3×64×12 = 6912.
        e.c.b.m.b modelUpSampling2 = nn.i();
        modelUpSampling2.d = op16;
        modelUpSampling2.c.add(op19);
        modelUpSampling2.i = 3;
        modelUpSampling2.j = 3;
        modelUpSampling2.b(1, 1, 1, 1);
        modelUpSampling2.k = 1;
        modelUpSampling2.l = 1;
        modelUpSampling2.m = 2;
        modelUpSampling2.n = 2;
        modelUpSampling2.u = 1;
        modelUpSampling2.o = 97044;
        modelUpSampling2.p = 6912;
        modelUpSampling2.q = 103956;
        modelUpSampling2.r = 12;
        modelUpSampling2.v_2 = "operation_Brow__upsampling_2_M.float32";
        modelUpSampling2.d();

        // Reads all 44 channels of op18, filled by this chain and by the encoder block writing
        // op20_1. p = 3×3×44×8 = 3168.
        e.c.b.m.b modelUpSampling1 = nn.i();
        modelUpSampling1.d = op18;
        modelUpSampling1.c.add(op22);
        modelUpSampling1.i = 3;
        modelUpSampling1.j = 3;
        modelUpSampling1.b(1, 1, 1, 1);
        modelUpSampling1.k = 1;
        modelUpSampling1.l = 1;
        modelUpSampling1.m = 2;
        modelUpSampling1.n = 2;
        modelUpSampling1.u = 1;
        modelUpSampling1.o = 103968;
        modelUpSampling1.p = 3168;
        modelUpSampling1.q = 107136;
        modelUpSampling1.r = 8;
        modelUpSampling1.v_2 = "operation_Brow__upsampling_1_M.float32";
        modelUpSampling1.d();

        // Reads op21's 20 channels and writes op25 at 4×96×96. p = 3×3×20×4 = 720.
        e.c.b.m.b modelUpSampling0 = nn.i();
        modelUpSampling0.d = op21;
        modelUpSampling0.c.add(op25);
        modelUpSampling0.i = 3;
        modelUpSampling0.j = 3;
        modelUpSampling0.b(1, 1, 1, 1);
        modelUpSampling0.k = 1;
        modelUpSampling0.l = 1;
        modelUpSampling0.m = 2;
        modelUpSampling0.n = 2;
        modelUpSampling0.u = 1;
        modelUpSampling0.o = 107144;
        modelUpSampling0.p = 720;
        modelUpSampling0.q = 107864;
        modelUpSampling0.r = 4;
        modelUpSampling0.v_2 = "operation_Brow__upsampling_0_M.float32";
        modelUpSampling0.d();

        // Reads op24's 12 channels and writes op27's 2, with p = 3×3×12×2 = 216. Unlike the blocks
        // above, u is not assigned, so it keeps whatever nn.i() set.
        e.c.b.m.b modelConvOut = nn.i();
        modelConvOut.d = op24;
        modelConvOut.c.add(op27);
        modelConvOut.i = 3;
        modelConvOut.j = 3;
        modelConvOut.b(1, 1, 1, 1);
        modelConvOut.k = 1;
        modelConvOut.l = 1;
        modelConvOut.o = 107868;
        modelConvOut.p = 216;
        modelConvOut.q = 108084;
        modelConvOut.r = 2;
        modelConvOut.v_2 = "operation_Brow__out_convolution.float32";
        modelConvOut.d();

        // Softmax over the two output channels, written into the mask channel of the input
        e.c.b.d.b.b_2 softMaxParams = new e.c.b.d.b.b_2();
        // Must come after the block writing op27. Its result lands in mask, channel 3 of the input
        // region.
        softMaxParams.a(op27);
        softMaxParams.a.add(mask);
        softMaxParams.c.put("OUT_CHANNEL", 1);
        softMaxParams.c.put("OUTPUT_NUM", 0);
        e.c.b.d.b softMaxDesc = softMaxParams.b();
        e.c.d.a.d("create SoftMax Start");
        e_2 modelSoftMax = new e_2(nn.a_4, nn.b, softMaxDesc);
        e.c.d.a.d("create SoftMax End");
        // Appended last, so it follows every operation above in nn.d.
        nn.d.add(new e.c.b.h.g_2(3, modelSoftMax, "operation_Brow__output.float32"));

    }


    /**
     * Must match the width 96 used by the input and output operands above.
     */
    public int getInputSizeX(){
        return 96;
    }

    /**
     * Returns the constant 0, independent of the f = 3 used for mask above.
     */
    public int getMaskChannel() {
        return 0;
    }

    /**
     * Must match the height 96 used by the input and output operands above.
     */
    public int getInputSizeY(){
        return 96;
    }

}
